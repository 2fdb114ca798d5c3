// Stand-in for Minecraft's ItemRenderState; no renderer here.
package net.minecraft;

public class class_10444 {
	public void method_65604(class_4587 poseStack, class_11659 queue, int light, int overlay, int outline) {
		throw new UnsupportedOperationException("no renderer here");
	}

	public boolean method_65606() {
		throw new UnsupportedOperationException("no renderer here");
	}
}
