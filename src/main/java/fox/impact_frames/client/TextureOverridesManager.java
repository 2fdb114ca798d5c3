/*
 * Builds a replacement render type that draws with the entity pipeline snippet but runs the
 * impact-frames core/white fragment shader over a caller-chosen texture atlas. It uses translucent
 * blending, no backface culling, an ALPHA_CUTOUT define of 0.1 and no outline.
 */
package fox.impact_frames.client;

import com.mojang.blaze3d.pipeline.BlendFunction;
import com.mojang.blaze3d.pipeline.ColorTargetState;
import com.mojang.blaze3d.pipeline.RenderPipeline;

import net.minecraft.client.renderer.RenderPipelines;
import net.minecraft.client.renderer.rendertype.RenderSetup;
import net.minecraft.client.renderer.rendertype.RenderType;
import net.minecraft.resources.Identifier;

/**
 * create renderTypes, for replacing existing ones
 */
public class TextureOverridesManager {

    /**
     * Each call constructs a fresh RenderType, so callers that need the same instance repeatedly
     * should build once and cache it.
     */
    public static RenderType whiteOverride(Identifier texture) {
        return RenderType.create("BLACK",
            RenderSetup.builder(
                RenderPipeline.builder(RenderPipelines.ENTITY_SNIPPET).withLocation("misc/white_override")
                    .withShaderDefine("ALPHA_CUTOUT", 0.1f)
                    .withColorTargetState(new ColorTargetState(BlendFunction.TRANSLUCENT))
                    .withCull(false)
                    .withFragmentShader(Identifier.fromNamespaceAndPath("impact-frames", "core/white"))
                    .build()
                )
                .setOutline(RenderSetup.OutlineProperty.NONE)
                .withTexture("Sampler0", texture).createRenderSetup()
        );
    }
}
