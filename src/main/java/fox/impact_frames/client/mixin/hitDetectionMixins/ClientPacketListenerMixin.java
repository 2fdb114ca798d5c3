/*
 * Checks incoming entity-event packets on the client for event 35. When that event arrives for an
 * entity that ImpactFramesHandler reports as recently hit and whose method_72393 is non-null, it
 * defers an impact frame for each trigger in the current preset that accepts totem pops or all
 * hits.
 */
package fox.impact_frames.client.mixin.hitDetectionMixins;

import fox.impact_frames.client.ImpactFramesHandler;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1297;
import net.minecraft.class_2663;
import net.minecraft.class_310;
import net.minecraft.class_634;
import net.minecraft.class_638;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Environment(EnvType.CLIENT)
@Mixin(value = class_634.class)
public abstract class ClientPacketListenerMixin {

  @Shadow
  private class_638 field_3699;

  @Inject(method = "method_11148", // onEntityEvent
      at = @At("HEAD"))
  private void checkTotem(class_2663 packet, CallbackInfo ci) {
    // Without a client level the packet cannot resolve its entity, so the check stops early.
    if(class_310.method_1551().field_1687 == null)
      return;

    int eventId = packet.method_11470();

    class_1297 entity = packet.method_11469(class_310.method_1551().field_1687);

    // event 35: totem of undying used
    if (entity != null && entity.method_72393() != null && ImpactFramesHandler
        .recentlyHit(entity)
        && eventId == 35) {

      // Each matching trigger gets its own deferred call, so one packet can queue several frames,
      // all for the same method_72393 entity.
      ImpactFramesHandler.currentPreset.triggers.forEach(impactFrameTrigger -> {
        if (impactFrameTrigger.acceptTotemPop || impactFrameTrigger.acceptAllHit) {
          ImpactFramesHandler.triggerImpactFrameDefer(entity.method_72393(),
              impactFrameTrigger);
        }
      });
    }
  }
}
