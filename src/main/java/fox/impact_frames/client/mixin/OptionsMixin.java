/*
 * Connects the option objects in ImpactFramesOptionsScreen to class_315's option handling. process
 * registers each option under an impactFrames_ key with the field-access visitor at the start of
 * method_33666. onLoad copies the current option values into ImpactFramesHandler's static fields
 * at a method_10558 call inside method_1636. This class updates the handler fields at no other
 * point.
 */
package fox.impact_frames.client.mixin;

import fox.impact_frames.client.ImpactFramesHandler;
import fox.impact_frames.client.ImpactFramesOptionsScreen;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_315;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Environment(EnvType.CLIENT)
@Mixin(class_315.class)
public abstract class OptionsMixin {

    /**
     * The injection runs before the method_10558 call inside method_1636. No ordinal is given, so
     * if method_1636 makes that call more than once, the copy runs each time.
     */
    @Inject(method = "method_1636", at = @At(
            value = "INVOKE",
            target = "Lnet/minecraft/class_2487;method_10558(Ljava/lang/String;)Ljava/util/Optional;"
    ))
    private void onLoad(CallbackInfo ci) {
        // Length and delay are converted with scaleLength and scaleDelay before they reach the
        // handler; the remaining options are copied as is. The (int) cast unboxes the option
        // value, which must be an Integer or the cast throws.
        ImpactFramesHandler.length = ImpactFramesOptionsScreen.scaleLength((int) ImpactFramesOptionsScreen.impactFrameLength.method_41753());
        ImpactFramesHandler.delay = ImpactFramesOptionsScreen.scaleDelay((int) ImpactFramesOptionsScreen.impactFrameDelay.method_41753());
        ImpactFramesHandler.cinematic = ImpactFramesOptionsScreen.cinematicMode.method_41753();
        ImpactFramesHandler.enabled = ImpactFramesOptionsScreen.impactFrameEnabled.method_41753();
        ImpactFramesHandler.acceptCritHit = ImpactFramesOptionsScreen.acceptCrit.method_41753();
        ImpactFramesHandler.acceptAllHit = ImpactFramesOptionsScreen.acceptAllHit.method_41753();
        ImpactFramesHandler.acceptFullHit = ImpactFramesOptionsScreen.acceptFullHit.method_41753();
        ImpactFramesHandler.acceptKill = ImpactFramesOptionsScreen.acceptKill.method_41753();
        ImpactFramesHandler.acceptMace = ImpactFramesOptionsScreen.acceptMace.method_41753();
        ImpactFramesHandler.acceptSpear = ImpactFramesOptionsScreen.acceptSpear.method_41753();
        ImpactFramesHandler.acceptShieldBreak = ImpactFramesOptionsScreen.acceptShieldBreak.method_41753();
        ImpactFramesHandler.acceptAllItems = ImpactFramesOptionsScreen.acceptAllItems.method_41753();
        ImpactFramesHandler.acceptNormalWeapons = ImpactFramesOptionsScreen.acceptNormalWeapons.method_41753();
        ImpactFramesHandler.acceptSpecialWeapons = ImpactFramesOptionsScreen.acceptSpecialWeapons.method_41753();
        ImpactFramesHandler.acceptTools = ImpactFramesOptionsScreen.acceptTools.method_41753();
    }

    /**
     * Running at HEAD hands these options to the visitor before anything in the original body.
     * Each key string is the only name an option has for the visitor, so keys must stay unique and
     * unchanged.
     */
    @Inject(method = "method_33666", at = @At("HEAD"))
    private void process(class_315.class_5823 fieldAccess, CallbackInfo ci) {
        fieldAccess.method_42570("impactFrames_length", ImpactFramesOptionsScreen.impactFrameLength);
        fieldAccess.method_42570("impactFrames_delay", ImpactFramesOptionsScreen.impactFrameDelay);
        fieldAccess.method_42570("impactFrames_cinematic", ImpactFramesOptionsScreen.cinematicMode);
        fieldAccess.method_42570("impactFrames_enabled", ImpactFramesOptionsScreen.impactFrameEnabled);
        fieldAccess.method_42570("impactFrames_hitCondition_crit", ImpactFramesOptionsScreen.acceptCrit);
        fieldAccess.method_42570("impactFrames_hitCondition_full", ImpactFramesOptionsScreen.acceptFullHit);
        fieldAccess.method_42570("impactFrames_hitCondition_all", ImpactFramesOptionsScreen.acceptAllHit);
        fieldAccess.method_42570("impactFrames_hitCondition_mace", ImpactFramesOptionsScreen.acceptMace);
        fieldAccess.method_42570("impactFrames_hitCondition_spear", ImpactFramesOptionsScreen.acceptSpear);
        fieldAccess.method_42570("impactFrames_hitCondition_kill", ImpactFramesOptionsScreen.acceptKill);
        fieldAccess.method_42570("impactFrames_hitCondition_shieldBreak", ImpactFramesOptionsScreen.acceptShieldBreak);
        fieldAccess.method_42570("impactFrames_eligibleItem_all", ImpactFramesOptionsScreen.acceptAllItems);
        fieldAccess.method_42570("impactFrames_eligibleItem_normalWeapons", ImpactFramesOptionsScreen.acceptNormalWeapons);
        fieldAccess.method_42570("impactFrames_eligibleItem_specialWeapons", ImpactFramesOptionsScreen.acceptSpecialWeapons);
        fieldAccess.method_42570("impactFrames_eligibleItem_tools", ImpactFramesOptionsScreen.acceptTools);
    }

}
