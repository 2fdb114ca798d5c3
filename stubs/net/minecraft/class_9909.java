// Stand-in for Minecraft's FrameGraphBuilder; no renderer here.
package net.minecraft;

public class class_9909 {
	/**
	 * Throws, where Minecraft adds the resource.
	 */
	public Handle method_61914(String name, class_276 target) {
		throw new UnsupportedOperationException("no renderer here");
	}

	public void method_61909(class_9920 allocator) {
		throw new UnsupportedOperationException("no renderer here");
	}

	public interface Handle {
	}
}
