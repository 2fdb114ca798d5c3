// Stand-in for Minecraft's PostEffectProcessor: its passes; running it needs a renderer, which is not here.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_279 {
	public static final class_2960 field_53104 = class_2960.method_60656("main");
	public final List<class_283> field_1497 = new ArrayList<>();

	public void method_62234(class_9909 frame, int width, int height, class_9961 targets) {
		throw new UnsupportedOperationException("no renderer here");
	}

	public interface class_9961 {
		static class_9961 method_62241(class_2960 id, class_9909.Handle handle) {
			throw new UnsupportedOperationException("no renderer here");
		}
	}
}
