// Stand-in for Minecraft's render setup: a pipeline, its textures by sampler and its outline mode.
package net.minecraft;

import com.mojang.blaze3d.pipeline.RenderPipeline;

import java.util.LinkedHashMap;
import java.util.Map;

public record class_12247(RenderPipeline pipeline, Map<String, class_2960> textures, class_4750 outline) {
	public static class_12248 method_75927(RenderPipeline pipeline) {
		return new class_12248(pipeline);
	}

	public enum class_4750 {
		field_21853
	}

	public static class class_12248 {
		private final RenderPipeline pipeline;
		private final Map<String, class_2960> textures = new LinkedHashMap<>();
		private class_4750 outline;

		class_12248(RenderPipeline pipeline) {
			this.pipeline = pipeline;
		}

		public class_12248 method_75934(String sampler, class_2960 texture) {
			textures.put(sampler, texture);
			return this;
		}

		public class_12248 method_75932(class_4750 outline) {
			this.outline = outline;
			return this;
		}

		public class_12247 method_75938() {
			return new class_12247(pipeline, Map.copyOf(textures), outline);
		}
	}
}
