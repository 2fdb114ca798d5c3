// Stand-in for Minecraft's EntityRenderDispatcher; no renderer here.
package net.minecraft;

public class class_898 {
	/**
	 * Each method throws, where Minecraft returns renderers and draws entities.
	 */
	public Object method_3953(class_1297 entity) {
		throw new UnsupportedOperationException("no renderer here");
	}

	public class_10017 method_72977(class_1297 entity, float partialTick) {
		throw new UnsupportedOperationException("no renderer here");
	}

	public void method_72976(class_10017 state, class_12075 camera, double x, double y, double z, class_4587 poseStack, class_11659 queue) {
		throw new UnsupportedOperationException("no renderer here");
	}
}
