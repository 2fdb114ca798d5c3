/*
 * While ImpactFramesHandler.playing is set, both hooks make checks inside class_11683's
 * method_73000 read false, so the branches they guard are skipped. Outside playing each value
 * passes through unchanged.
 */
package fox.impact_frames.client.mixin.renderMixins;

import com.llamalad7.mixinextras.injector.ModifyExpressionValue;

import fox.impact_frames.client.ImpactFramesHandler;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_11683;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;

@Environment(EnvType.CLIENT)
@Mixin(class_11683.class)
public class ModelFeatureRenderer {

    @ModifyExpressionValue(method = "method_73000",
            at = @At(
                    value = "INVOKE",
                    target = "Ljava/util/Optional;isPresent()Z"
            ))
    private static boolean cancel(boolean original) {
        // The @At has no ordinal, so every Optional.isPresent() call in method_73000 is affected.
        if (ImpactFramesHandler.playing) return false;
        return original;
    }

    @ModifyExpressionValue(method = "method_73000",
            at = @At(
                    value = "INVOKE",
                    target = "Lnet/minecraft/class_1921;method_24295()Z"
            ))
    private static boolean cancel2(boolean original) {
        // Likewise, every class_1921.method_24295() result in method_73000 reads false while
        // playing.
        if (ImpactFramesHandler.playing) return false;
        return original;
    }

}
