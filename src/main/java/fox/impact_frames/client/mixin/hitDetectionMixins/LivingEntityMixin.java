/*
 * Hooks into living entities to pin a use-item counter while an impact frame plays and to start
 * impact frames on deaths and on certain damage. Death and damage handling both require a non-null
 * method_72393 and a recent hit from ImpactFramesHandler. They then walk the current preset's
 * triggers, and each trigger decides by its accept flags whether to pass method_72393 to
 * triggerImpactFrameDefer.
 */
package fox.impact_frames.client.mixin.hitDetectionMixins;

import fox.impact_frames.client.ImpactFramesHandler;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1282;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_1937;
import net.minecraft.class_243;
import net.minecraft.class_3483;
import net.minecraft.class_8111;

import org.jspecify.annotations.Nullable;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Environment(EnvType.CLIENT)
@Mixin(value = {class_1309.class})
public abstract class LivingEntityMixin extends class_1297 {
  public LivingEntityMixin(class_1299<?> entityType, class_1937 level) {
    super(entityType, level);
  }

  @Override
  @Shadow
  public abstract @Nullable class_1309 method_72393();

  @Inject(method = "method_6014", //getUseItemRemainingTicks
      at = @At("HEAD"),
      cancellable = true)
  public void setFixed(CallbackInfoReturnable<Integer> cir) {
    // While playing, the remaining-use ticks are forced to
    // ImpactFramesHandler.useItemRemainingTick and the normal computation is cancelled.
    if (ImpactFramesHandler.playing) {
      cir.setReturnValue(ImpactFramesHandler.useItemRemainingTick);
    }
  }

  @Inject(method = "method_5711",
      at = @At(
          value = "INVOKE",
          target = "Lnet/minecraft/class_1309;method_6002()Lnet/minecraft/class_3414;")) // getDeathSound
  private void registerDeath(byte eventId, CallbackInfo ci) {
    // Runs just before the death sound is fetched inside method_5711, so it fires only on the path
    // of that handler that reaches that call.
    if (method_72393() != null) {
      if (ImpactFramesHandler.recentlyHit(this)) {
        ImpactFramesHandler.currentPreset.triggers.forEach(impactFrameTrigger -> {
          if (impactFrameTrigger.acceptKill || impactFrameTrigger.acceptAllHit) {
            ImpactFramesHandler.triggerImpactFrameDefer(method_72393(),
                impactFrameTrigger);
          }
        });

      }
    }
  }

  @Inject(method = "method_48922",
      at = @At("TAIL"))
  private void handleDamage(class_1282 damageSource, CallbackInfo ci) {
    if (method_72393() != null) {
      // For each trigger at most one branch fires, checked in order: damage type field_63287 with
      // acceptSpear, field_42332 with acceptCombatExplosives, and a direct entity of tag
      // field_21508 or type field_6127 with acceptArrows. Otherwise field_42334 with
      // acceptIntentionalGameDesign is checked; acceptAllHit stands in for any of these flags.
      ImpactFramesHandler.currentPreset.triggers.forEach(impactFrameTrigger -> {
        if (ImpactFramesHandler.recentlyHit(this) &&
            (impactFrameTrigger.acceptAllHit || impactFrameTrigger.acceptSpear) &&
            damageSource.method_49708(class_8111.field_63287)) {
          ImpactFramesHandler.triggerImpactFrameDefer(method_72393(),
              impactFrameTrigger);
        } else if (ImpactFramesHandler.recentlyHit(this) &&
          (impactFrameTrigger.acceptAllHit || impactFrameTrigger.acceptCombatExplosives) &&
              damageSource.method_49708(class_8111.field_42332))
          ImpactFramesHandler.triggerImpactFrameDefer(method_72393(),
              impactFrameTrigger);
        else if (ImpactFramesHandler.recentlyHit(this) &&
          (impactFrameTrigger.acceptAllHit || impactFrameTrigger.acceptArrows) &&
              (damageSource.method_5526() != null) &&
              (damageSource.method_5526().method_5864().method_20210(class_3483.field_21508) ||
                  damageSource.method_5526().method_5864() == class_1299.field_6127))
          ImpactFramesHandler.triggerImpactFrameDefer(method_72393(),
              impactFrameTrigger);
        else {
          if (
            (impactFrameTrigger.acceptAllHit || impactFrameTrigger.acceptIntentionalGameDesign)
                && damageSource.method_49708(class_8111.field_42334)) {
            // return here only ends this trigger's lambda; forEach continues with the next
            // trigger.
            if (damageSource.method_5510() == null)
              return;

            // With no recorded click position there is nothing to compare against. Otherwise, for
            // a click recorded at tick 1000, an explosion still qualifies at tick 1040 but not at
            // 1041.
            if (ImpactFramesHandler.lastExplosivePosition == null)
              return;

            // explosion must come from the last clicked block, nearby, within 40 ticks of the click
            if (damageSource.method_5510()
                .method_61888(0.5)
                .method_55230(
                    new class_243(ImpactFramesHandler.lastExplosivePosition.method_10263(),
                        ImpactFramesHandler.lastExplosivePosition.method_10264(),
                        ImpactFramesHandler.lastExplosivePosition.method_10260()),
                    1.1, 0.1)
                && damageSource.method_5510().method_61888(0.5)
                .method_24802(this.method_30950(0f), 5.1)
                && this.method_73183().method_75260() - ImpactFramesHandler.blockClickTime <= 40)
              ImpactFramesHandler.triggerImpactFrameDefer(method_72393(),
                  impactFrameTrigger);
          }
        }
      });
    }
  }
}
