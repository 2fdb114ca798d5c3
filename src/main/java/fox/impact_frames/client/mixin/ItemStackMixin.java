/*
 * After class_1799.method_7949 finishes for the local player, this repeats a kinetic-weapon hit
 * check on the client. For each entity the check says would take damage, it calls
 * ImpactFramesHandler.triggerImpactFrame. The captured class_12123 local, the shadowed method_7935
 * and the ticksRemaining argument together give how long the item has been used. Targets come from
 * class_1675.method_75209 over the entity's method_76693 range.
 */
package fox.impact_frames.client.mixin;

import com.llamalad7.mixinextras.sugar.Local;

import fox.impact_frames.client.ImpactFramesHandler;

import java.util.Collection;
import java.util.List;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_12123;
import net.minecraft.class_12125;
import net.minecraft.class_12392;
import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_1675;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_243;
import net.minecraft.class_3959;
import net.minecraft.class_3966;
import net.minecraft.class_5134;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Environment(EnvType.CLIENT)
@Mixin(class_1799.class)
public abstract class ItemStackMixin {

    @Shadow
    public abstract int method_7935(class_1309 livingEntity);

    /**
     * This runs at TAIL, so kineticWeapon holds whatever the original method left in that local. A
     * null value means no kinetic component, and nothing happens.
     */
    @Inject(method = "method_7949", at = @At("TAIL"))
    public void checkSpear(class_1937 level, class_1309 livingEntity, int ticksRemaining, CallbackInfo ci, @Local class_12123 kineticWeapon) {
        // Only the local player's own use counts. Any other entity returns here.
        if (!livingEntity.method_5779(ImpactFramesHandler.localPlayer)) return;

        // Two options are both required: an item option (all items or special weapons) and a hit
        // option (spear or all hits).
        if (kineticWeapon != null && (ImpactFramesHandler.acceptAllItems || ImpactFramesHandler.acceptSpecialWeapons) && (ImpactFramesHandler.acceptSpear || ImpactFramesHandler.acceptAllHit)) {
            // Subtracts the remaining ticks from method_7935's total use duration. For example, a
            // total of 40 with 30 remaining gives 10 ticks used.
            int ticksUsed = this.method_7935(livingEntity) - ticksRemaining;
            // Nothing is checked before comp_4957 ticks of use. After that, ticksUsed is rebased
            // to count from that point: comp_4957 = 4 and 10 ticks used gives 6.
            if (ticksUsed >= kineticWeapon.comp_4957) {
                ticksUsed = ticksUsed - kineticWeapon.comp_4957;
                class_243 attackerLookVector = livingEntity.method_5720();
                double attackerSpeedProjection = attackerLookVector.method_1026(class_12123.method_75229(livingEntity));
                float actionFactor = 1.0f;
                class_12392 attackRange = livingEntity.method_76693();
                livingEntity.method_45326(class_5134.field_23721);
                boolean affected = false;
                // The map call turns the first alternative into an empty list, so the loop runs
                // zero times. It keeps the second alternative as is. The raw double cast lets that
                // result be iterated as class_3966 hits.
                for (class_3966 hitResult : (Collection<class_3966>) (Collection) class_1675.method_75209(livingEntity, attackRange, e -> class_12125.method_75244(livingEntity, e), class_3959.class_3960.field_17558).map(a -> List.of(), e -> e)) {
                    class_1297 otherEntity = hitResult.method_17782();
                    livingEntity.method_75119(otherEntity);
                    double targetSpeedProjection = attackerLookVector.method_1026(class_12123.method_75229(otherEntity));
                    // Clamped at 0, so a target whose projection exceeds the attacker's gives 0
                    // rather than a negative value; 0.8 - 1.2 becomes 0.
                    double relativeSpeed = Math.max(0.0, attackerSpeedProjection - targetSpeedProjection);
                    // If comp_4960 is absent, dealsDamage is false and no frame fires. Otherwise
                    // method_75237 decides from the rebased ticksUsed, both speed values and the
                    // fixed actionFactor of 1.0.
                    boolean dealsDamage = kineticWeapon.comp_4960.isPresent() && ((class_12123.class_12124)kineticWeapon.comp_4960.get()).method_75237(ticksUsed, attackerSpeedProjection, relativeSpeed, actionFactor);
                    if (dealsDamage) {
                        ImpactFramesHandler.triggerImpactFrame(ImpactFramesHandler.localPlayer, otherEntity);
                    }
                }
            }
        }
    }

}
