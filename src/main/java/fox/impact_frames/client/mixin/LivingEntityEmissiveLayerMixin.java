/*
 * Cancels class_7288.method_42613 at its start whenever ImpactFramesHandler.playing is set, so
 * nothing from it is submitted during playback. Otherwise it runs unchanged.
 */
package fox.impact_frames.client.mixin;

import fox.impact_frames.client.ImpactFramesHandler;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_7288;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Environment(EnvType.CLIENT)
@Mixin(class_7288.class)
public abstract class LivingEntityEmissiveLayerMixin {

    /**
     * Because this is at HEAD with cancellable = true, none of the original body runs once
     * ci.cancel() is called.
     */
    @Inject(method = "method_42613", at = @At("HEAD"), cancellable = true)
    public void cancelSubmit(CallbackInfo ci) {
        if (ImpactFramesHandler.playing) ci.cancel();
    }

}
