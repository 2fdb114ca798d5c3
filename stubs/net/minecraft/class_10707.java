// Stand-in for Minecraft's blocks-attacks component: blocks all damage arriving within 90 degrees of where the holder looks.
package net.minecraft;

public record class_10707() {
	/** The damage blocked, for an attack arriving at the given angle (radians) from the view direction. */
	public float method_67202(class_1282 source, float damage, double angle) {
		// Uses a fixed 90 degrees and blocks all damage; Minecraft applies the component's
		// configured reductions.
		return angle <= Math.PI / 2 ? damage : 0;
	}
}
