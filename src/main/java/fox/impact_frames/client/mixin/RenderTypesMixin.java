/*
 * Wraps the return value of class_12249.method_75966. During playback the result is swapped for
 * TextureOverridesManager's black override in the first half of the effect and its white override
 * after that, built from the texture argument the method received. When not playing, the original
 * is returned.
 */
package fox.impact_frames.client.mixin;

import com.llamalad7.mixinextras.injector.ModifyReturnValue;
import com.llamalad7.mixinextras.sugar.Local;

import fox.impact_frames.client.ImpactFramesHandler;
import fox.impact_frames.client.TextureOverridesManager;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_12249;
import net.minecraft.class_1921;
import net.minecraft.class_2960;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;

@Environment(EnvType.CLIENT)
@Mixin(class_12249.class)
public abstract class RenderTypesMixin {

    @ModifyReturnValue(method = "method_75966", at = @At("RETURN"))
    private static class_1921 armor(class_1921 original, @Local(argsOnly = true) class_2960 texture) {
        if (ImpactFramesHandler.playing) {
            double impactFrameTimeLeft = ImpactFramesHandler.endTime - ImpactFramesHandler.tick;
            if (impactFrameTimeLeft > ImpactFramesHandler.length / 2.0f) {
                return TextureOverridesManager.blackOverride(texture);
            } else {
                return TextureOverridesManager.whiteOverride(texture);
            }
        }

        return original;
    }

}
