// Stand-in for Minecraft's TexturedRenderLayers; its render layers need a renderer, which is not here.
package net.minecraft;

public final class class_4722 {
	/**
	 * These ids are left null here, while Minecraft sets each one to its atlas id.
	 */
	public static class_2960 field_21704, field_21705, field_21706, field_21707, field_21708, field_21709, field_42071;

	/**
	 * Every layer getter here throws, where Minecraft returns a render layer.
	 */
	public static class_1921 method_24059() {
		throw new UnsupportedOperationException("no renderer here");
	}

	public static class_1921 method_24067() {
		throw new UnsupportedOperationException("no renderer here");
	}

	public static class_1921 method_24069() {
		throw new UnsupportedOperationException("no renderer here");
	}

	public static class_1921 method_24070() {
		throw new UnsupportedOperationException("no renderer here");
	}

	public static class_1921 method_24071() {
		throw new UnsupportedOperationException("no renderer here");
	}

	public static class_1921 method_24072() {
		throw new UnsupportedOperationException("no renderer here");
	}

	public static class_1921 method_48480(boolean flag) {
		throw new UnsupportedOperationException("no renderer here");
	}

	public static class_1921 method_24073() {
		throw new UnsupportedOperationException("no renderer here");
	}

	public static class_1921 method_24074() {
		throw new UnsupportedOperationException("no renderer here");
	}

	public static class_1921 method_29382() {
		throw new UnsupportedOperationException("no renderer here");
	}

	public static class_1921 method_76545() {
		throw new UnsupportedOperationException("no renderer here");
	}
}
