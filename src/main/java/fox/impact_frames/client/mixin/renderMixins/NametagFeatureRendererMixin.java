/*
 * Cancels class_11689's method_73014 at its head whenever ImpactFramesHandler.playing is set, so
 * none of that method runs; otherwise it runs normally.
 */
package fox.impact_frames.client.mixin.renderMixins;

import fox.impact_frames.client.ImpactFramesHandler;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_11689;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Environment(EnvType.CLIENT)
@Mixin(class_11689.class)
public abstract class NametagFeatureRendererMixin {

    @Inject(method = "method_73014", at = @At("HEAD"), cancellable = true)
    private static void cancelRender(CallbackInfo ci) {
        // Mixin lets the handler leave out the target's arguments and keep only the CallbackInfo.
        if (ImpactFramesHandler.playing) ci.cancel();
    }

}
