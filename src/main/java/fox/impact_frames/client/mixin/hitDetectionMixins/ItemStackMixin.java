/*
 * Runs client-side at the end of method_7949 on class_1799, capturing that method's class_12123
 * local. It passes the call through guard checks on the entity and on the trigger returned by
 * ImpactFramesHandler.getSelectedTrigger(), in a fixed order.
 */
package fox.impact_frames.client.mixin.hitDetectionMixins;

import com.llamalad7.mixinextras.sugar.Local;

import fox.impact_frames.client.ImpactFramesHandler;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_12123;
import net.minecraft.class_1309;
import net.minecraft.class_1799;
import net.minecraft.class_1937;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Environment(EnvType.CLIENT)
@Mixin(class_1799.class)
public abstract class ItemStackMixin {

    @Shadow
    public abstract int method_7935(class_1309 entity);

    @Inject(method = "method_7949", at = @At(value = "TAIL"))
    public void checkSpear(
            class_1937 level,
            class_1309 livingEntity,
            int ticksRemaining,
            CallbackInfo ci,
            @Local class_12123 kineticWeapon) {

        //Cancel all effects if LivingEntity isn't the 'localPlayer'
        if (!livingEntity.method_5779(ImpactFramesHandler.localPlayer))
            return;

        // The captured local may be null, and such calls stop here.
        if (kineticWeapon == null)
            return;

        var trigger = ImpactFramesHandler.getSelectedTrigger();
        // Passes if either flag is true; both false returns.
        if (!trigger.acceptAllItems && !trigger.acceptSpecialWeapons)
            return;

        // A trigger with acceptSpear set stops here, before acceptAllHit is read.
        if (trigger.acceptSpear)
            return;

        if (!trigger.acceptAllHit)
            return;

        //No effect is triggered for spear hits yet

    }
}
