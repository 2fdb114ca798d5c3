/*
 * During playback, this replaces the render type returned by class_922.method_24302 with a black
 * or white type built from the entity's own texture. The texture comes from the shadowed
 * method_3885 applied to the render state. Each helper assembles a new RenderPipeline and
 * class_1921 around it, with a fragment shader from the impact-frames namespace. The same
 * half-length rule as the item overrides picks black first and white after.
 */
package fox.impact_frames.client.mixin;

import com.llamalad7.mixinextras.sugar.Local;
import com.mojang.blaze3d.pipeline.BlendFunction;
import com.mojang.blaze3d.pipeline.RenderPipeline;

import fox.impact_frames.client.ImpactFramesHandler;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_10042;
import net.minecraft.class_10799;
import net.minecraft.class_12247;
import net.minecraft.class_1309;
import net.minecraft.class_1921;
import net.minecraft.class_2960;
import net.minecraft.class_583;
import net.minecraft.class_922;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Environment(EnvType.CLIENT)
@Mixin(class_922.class)
public abstract class LivingEntityRendererMixin<T extends class_1309, S extends class_10042, M extends class_583<? super S>> {

    @Shadow
    public abstract class_2960 method_3885(S livingEntityRenderState);

    /**
     * Passes ALPHA_CUTOUT 0.1 as a shader define, uses translucent blending and turns face culling
     * off. The texture is bound as Sampler0 for the core/white shader to sample.
     */
    private static class_1921 whiteFromTexture(class_2960 texture) {
        // A new pipeline and render type are built on every call; this class caches nothing.
        return class_1921.method_75940("WHITE", class_12247.method_75927(
                RenderPipeline.builder(class_10799.field_56854)
                        .withLocation("misc/white_override")
                        .withShaderDefine("ALPHA_CUTOUT", 0.1F)
                        .withBlend(BlendFunction.TRANSLUCENT)
                        .withCull(false)
                        .withFragmentShader(class_2960.method_60655("impact-frames", "core/white"))
                        .build()
        ).method_75934("Sampler0", texture).method_75938());
    }

    /**
     * Has the same pipeline settings as whiteFromTexture except the name, location and shader. It
     * also makes four extra calls on the state (method_75928, method_75935, method_75936,
     * method_75937) before the texture is bound.
     */
    private static class_1921 blackFromTexture(class_2960 texture) {
        return class_1921.method_75940("BLACK", class_12247.method_75927(
                RenderPipeline.builder(class_10799.field_56854)
                        .withLocation("misc/black_override")
                        .withShaderDefine("ALPHA_CUTOUT", 0.1F)
                        .withBlend(BlendFunction.TRANSLUCENT)
                        .withCull(false)
                        .withFragmentShader(class_2960.method_60655("impact-frames", "core/black"))
                        .build()
        ).method_75928().method_75935().method_75936().method_75937().method_75934("Sampler0", texture).method_75938());
    }

    /**
     * Setting the return value at HEAD skips the original selection entirely while playing. When
     * not playing nothing is set, and the original body runs.
     */
    @Inject(method = "method_24302", at = @At("HEAD"), cancellable = true)
    private void forceWhite(CallbackInfoReturnable<class_1921> cir, @Local(argsOnly = true) S livingEntityRenderState) {
        if (ImpactFramesHandler.playing) {
            double impactFrameTimeLeft = ImpactFramesHandler.endTime - ImpactFramesHandler.tick;
            // For example, with length 8 the black type is used while more than 4.0 ticks remain,
            // and the white type from 4 down to the end.
            if (impactFrameTimeLeft > ImpactFramesHandler.length / 2.0f) {
                cir.setReturnValue(blackFromTexture(method_3885(livingEntityRenderState)));
            } else {
                cir.setReturnValue(whiteFromTexture(method_3885(livingEntityRenderState)));
            }
        }
    }

}
