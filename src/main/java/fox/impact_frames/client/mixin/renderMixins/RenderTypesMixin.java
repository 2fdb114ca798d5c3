/*
 * While ImpactFramesHandler.playing is set, every class_1921 returned by class_12249's
 * method_75966 is replaced. The replacement comes from ImpactFramesHandler.whiteFromTexture,
 * applied to the texture argument the method was called with.
 */
package fox.impact_frames.client.mixin.renderMixins;

import com.llamalad7.mixinextras.injector.ModifyReturnValue;
import com.llamalad7.mixinextras.sugar.Local;

import fox.impact_frames.client.ImpactFramesHandler;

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
        // The texture comes from the call's own arguments, so each caller still gets a type for
        // the texture it asked for. Outside playing the original result is returned.
        if (ImpactFramesHandler.playing) {
            return ImpactFramesHandler.whiteFromTexture(texture);
        }
        return original;
    }

}
