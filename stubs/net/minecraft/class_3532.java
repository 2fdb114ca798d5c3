// Stand-in for Minecraft's MathHelper.
package net.minecraft;

public final class class_3532 {
	public static final float field_15724 = (float) Math.sqrt(2);

	public static int method_15340(int value, int min, int max) {
		return Math.min(Math.max(value, min), max);
	}

	public static int method_15386(float value) {
		return (int) Math.ceil(value);
	}

	public static float method_16439(float delta, float start, float end) {
		return start + delta * (end - start);
	}
}
