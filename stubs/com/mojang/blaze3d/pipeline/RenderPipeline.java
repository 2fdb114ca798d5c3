// Stand-in for blaze3d's RenderPipeline: records what its builder was given; nothing is drawn here.
package com.mojang.blaze3d.pipeline;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.class_2960;

public record RenderPipeline(String location, class_2960 fragmentShader, Map<String, Float> defines, List<String> samplers, BlendFunction blend, boolean cull) {

	/**
	 * The snippets are ignored here, unlike blaze3d, whose builder starts from the settings each
	 * snippet carries.
	 */
	public static Builder builder(Snippet... snippets) {
		return new Builder();
	}

	/** A shared part of several pipelines. */
	public record Snippet(String name) {
	}

	public static class Builder {
		private String location;
		private class_2960 fragmentShader;
		private final Map<String, Float> defines = new LinkedHashMap<>();
		private final List<String> samplers = new ArrayList<>();
		private BlendFunction blend;
		private boolean cull = true;

		public Builder withLocation(String location) {
			this.location = location;
			return this;
		}

		public Builder withShaderDefine(String name, float value) {
			defines.put(name, value);
			return this;
		}

		public Builder withSampler(String sampler) {
			samplers.add(sampler);
			return this;
		}

		public Builder withBlend(BlendFunction blend) {
			this.blend = blend;
			return this;
		}

		public Builder withCull(boolean cull) {
			this.cull = cull;
			return this;
		}

		public Builder withFragmentShader(class_2960 shader) {
			this.fragmentShader = shader;
			return this;
		}

		public RenderPipeline build() {
			return new RenderPipeline(location, fragmentShader, Map.copyOf(defines), List.copyOf(samplers), blend, cull);
		}
	}
}
