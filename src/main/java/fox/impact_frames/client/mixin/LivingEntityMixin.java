/*
 * Pins class_1309.method_6014 to a fixed value during playback. It also triggers an impact frame
 * when a living entity's status handler reaches its method_6002 call, provided the entity has a
 * recently hit method_72393 entity.
 */
package fox.impact_frames.client.mixin;

import fox.impact_frames.client.ImpactFramesHandler;

import it.unimi.dsi.fastutil.objects.Object2LongMap;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1297;
import net.minecraft.class_1309;

import org.jspecify.annotations.Nullable;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Environment(EnvType.CLIENT)
@Mixin(class_1309.class)
public abstract class LivingEntityMixin {

    @Shadow protected @Nullable Object2LongMap<class_1297> field_63292;

    @Shadow public abstract @Nullable class_1309 method_72393();

    @Inject(method = "method_6014", at = @At("HEAD"), cancellable = true)
    public void setFixed(CallbackInfoReturnable<Integer> cir) {
        // Setting the return value at HEAD skips the original body. Every living entity, not only
        // the player, reports ImpactFramesHandler.useItemRemainingTick while playing.
        if (ImpactFramesHandler.playing) cir.setReturnValue(ImpactFramesHandler.useItemRemainingTick);
    }

    @Inject(method = "method_5711", at = @At(value = "INVOKE", target = "Lnet/minecraft/class_1309;method_6002()Lnet/minecraft/class_3414;"))
    private void registerDeath(byte status, CallbackInfo ci) {
        // Needs three things: the kill option, a non-null method_72393 result, and recentlyHit
        // returning true for its method_5845 value. The frame is triggered with localPlayer and
        // that method_72393 entity.
        if (ImpactFramesHandler.acceptKill && method_72393() != null && ImpactFramesHandler.recentlyHit(method_72393().method_5845())) {
            ImpactFramesHandler.triggerImpactFrame(ImpactFramesHandler.localPlayer, method_72393());
        }
    }

}
