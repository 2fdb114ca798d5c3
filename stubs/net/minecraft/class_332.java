// Stand-in for Minecraft's DrawContext: drawing is not done here (no renderer).
package net.minecraft;

import com.mojang.blaze3d.pipeline.RenderPipeline;

public class class_332 {
	/**
	 * Always true here; Minecraft tests the point against the current scissor area.
	 */
	public boolean method_58135(int x, int y) {
		return true;
	}

	public class_12225 method_75787(class_339 widget, class_12228 type) {
		throw new UnsupportedOperationException("no renderer here");
	}

	public void method_52707(RenderPipeline pipeline, class_2960 sprite, int x, int y, int width, int height, int color) {
	}

	public void method_52706(RenderPipeline pipeline, class_2960 sprite, int x, int y, int width, int height) {
	}

	public void method_51430(class_327 font, class_5481 text, int x, int y, int color, boolean shadow) {
	}

	public void method_51433(class_327 font, String text, int x, int y, int color, boolean shadow) {
	}

	public void method_72238(int x1, int y1, int x2, int y2, int color) {
	}

	public void method_25294(int x1, int y1, int x2, int y2, int color) {
	}

	public void method_74037(class_11876 cursor) {
	}

	public enum class_12228 {
		field_63850
	}
}
