// Stand-in for Minecraft's item swing transform; no renderer here.
package net.minecraft;

public final class class_12152 {
	public static void method_75391(float attackValue, class_4587 poseStack, int invert, class_1306 arm) {
		throw new UnsupportedOperationException("no renderer here");
	}
}
