// Stand-in for Minecraft's BlockPos.
package net.minecraft;

public record class_2338(int method_10263, int method_10264, int method_10260) {
	/**
	 * Gives "x y z", unlike Minecraft's labelled form.
	 */
	@Override
	public String toString() {
		return method_10263 + " " + method_10264 + " " + method_10260;
	}
}
