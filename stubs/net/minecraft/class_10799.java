// Stand-in for Minecraft's RenderPipelines.
package net.minecraft;

import com.mojang.blaze3d.pipeline.RenderPipeline;

public final class class_10799 {
	public static final RenderPipeline.Snippet field_56854 = new RenderPipeline.Snippet("entity");
	public static final RenderPipeline field_56883 = RenderPipeline.builder().withLocation("gui_textured").build();
}
