// Stand-in for Minecraft's ColorHelper.
package net.minecraft;

public final class class_9848 {
	/** White with the given alpha (0..1) as ARGB. */
	public static int method_61317(float alpha) {
		// Rounds, while Minecraft floors: 0.999 gives alpha 255 here, 254 there.
		return Math.round(alpha * 255) << 24 | 0xFFFFFF;
	}
}
