/*
 * While an impact frame plays, swaps the class_1921 value that method_73005 gets from
 * class_4722.method_24074 for one drawn with the impact-frames core/white fragment shader. Outside
 * playback the original value is returned untouched.
 */
package fox.impact_frames.client.mixin.renderMixins;

import com.llamalad7.mixinextras.injector.ModifyExpressionValue;
import com.mojang.blaze3d.pipeline.RenderPipeline;

import fox.impact_frames.client.ImpactFramesHandler;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1059;
import net.minecraft.class_10799;
import net.minecraft.class_11685;
import net.minecraft.class_12247;
import net.minecraft.class_1921;
import net.minecraft.class_2960;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;

@Environment(EnvType.CLIENT)
@Mixin(class_11685.class)
public abstract class FlameFeatureRenderer {
    /**
     * Built once when the class loads and shared by every call: the pipeline starts from
     * field_56854, sets the ALPHA_CUTOUT define to 0.1 and declares a Sampler1 slot besides the
     * Sampler0 bound below.
     */
    private static final class_12247.class_12248 WHITE_SETUP = class_12247.method_75927(RenderPipeline.builder(class_10799.field_56854)
            .withLocation("misc/white_override")
            .withShaderDefine("ALPHA_CUTOUT", 0.1f)
            .withSampler("Sampler1")
            .withFragmentShader(class_2960.method_60655("impact-frames", "core/white"))
            .build());

    @ModifyExpressionValue(method = "method_73005", at = @At(value = "INVOKE", target = "Lnet/minecraft/class_4722;method_24074()Lnet/minecraft/class_1921;"))
    private static class_1921 overrideFlameType(class_1921 original) {
        if (ImpactFramesHandler.playing) {
            // A new class_1921 named WHITE is built on every call during playback, with Sampler0
            // bound to field_5275.
            return class_1921.method_75940(
                    "WHITE",
                    WHITE_SETUP.method_75932(class_12247.class_4750.field_21853)
                            .method_75934("Sampler0", class_1059.field_5275)
                            .method_75938()
            );
        }
        return original;
    }
}
