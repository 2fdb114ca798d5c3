/*
 * Hooks into class_315 to connect the mod's static option objects to two of its methods. process
 * hands every option from FrameOptionScreen, HitConditionOptionScreen and
 * ImpactFramesOptionsScreen, plus each entry of IndividualFrameOptionScreen.frameOptionInstances,
 * to method_33666's field accessor under fixed "impactFrames_" keys. onLoad copies the current
 * option values into the trigger returned by ImpactFramesHandler.getSelectedTrigger() and into
 * ImpactFramesClient.INFINITE_FRAMES. It then schedules a refresh of the per-frame instances and
 * the shared setAll instance. Both hooks read and write the same static option fields, so any
 * option added to one should normally be added to the other.
 */
package fox.impact_frames.client.mixin.optionsMixin;

import fox.impact_frames.client.FrameOptionScreen;
import fox.impact_frames.client.HitConditionOptionScreen;
import fox.impact_frames.client.ImpactFramesClient;
import fox.impact_frames.client.ImpactFramesHandler;
import fox.impact_frames.client.ImpactFramesOptionsScreen;
import fox.impact_frames.client.IndividualFrameOptionScreen;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_310;
import net.minecraft.class_315;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Mixin merges this class into class_315, so it is abstract and is never constructed by itself;
 * the client-only environment keeps it out of server builds.
 */
@Environment(EnvType.CLIENT)
@Mixin(class_315.class)
public abstract class OptionsMixin {

    @Shadow
    public abstract void method_1640();

    /**
     * With an INVOKE target and no ordinal, Mixin injects before every call to
     * class_2487.method_10558 inside method_1636, so this body can run several times during one
     * method_1636 call and must stay idempotent.
     */
    @Inject(method = "method_1636",
            at = @At(value = "INVOKE",
                    target = "Lnet/minecraft/class_2487;method_10558(Ljava/lang/String;)Ljava/util/Optional;")
    )
    private void onLoad(CallbackInfo ci) {
        // All assignments go to whichever trigger is selected at this moment; other triggers keep
        // their previous values.
        var trigger = ImpactFramesHandler.getSelectedTrigger();
        trigger.frameCount = FrameOptionScreen.count.method_41753();
        // Length, delay and sound pitch pass through FrameOptionScreen's scale helpers, so the
        // trigger holds converted numbers; every other value is copied unchanged.
        trigger.length = FrameOptionScreen.scaleLength(FrameOptionScreen.length.method_41753());
        trigger.delay = FrameOptionScreen.scaleDelay(FrameOptionScreen.delay.method_41753());
        trigger.cinematic = FrameOptionScreen.cinematicMode.method_41753();
        trigger.enabled = FrameOptionScreen.enabled.method_41753();
        trigger.noFreeze = FrameOptionScreen.noFreezeMode.method_41753();
        trigger.soundPitch = FrameOptionScreen.scalePitch(FrameOptionScreen.soundPitch.method_41753());
        trigger.chanceDecay = FrameOptionScreen.chanceDecay.method_41753();
        trigger.chance = FrameOptionScreen.chance.method_41753();
        // currentChance is reset to the configured chance, discarding any decay the trigger had
        // built up.
        trigger.currentChance = FrameOptionScreen.chance.method_41753();

        // Infinite mode is a single global flag rather than a per-trigger field.
        ImpactFramesClient.INFINITE_FRAMES = FrameOptionScreen.infiniteMode.method_41753();

        trigger.acceptCritHit = HitConditionOptionScreen.acceptCrit.method_41753();
        trigger.acceptAllHit = HitConditionOptionScreen.acceptAllHit.method_41753();
        trigger.acceptFullHit = HitConditionOptionScreen.acceptFullHit.method_41753();
        trigger.acceptTotemPop = HitConditionOptionScreen.acceptTotemPop.method_41753();
        trigger.acceptKill = HitConditionOptionScreen.acceptKill.method_41753();
        trigger.acceptMace = HitConditionOptionScreen.acceptMace.method_41753();
        trigger.acceptSpear = HitConditionOptionScreen.acceptSpear.method_41753();
        trigger.acceptShieldBreak = HitConditionOptionScreen.acceptShieldBreak.method_41753();
        trigger.acceptCombatExplosives = HitConditionOptionScreen.acceptCombatExplosives.method_41753();
        trigger.acceptIntentionalGameDesign = HitConditionOptionScreen.acceptIntentionalGameDesign.method_41753();
        trigger.acceptArrows = HitConditionOptionScreen.acceptArrows.method_41753();
        trigger.minimumDamage = HitConditionOptionScreen.minimumDamage.method_41753();
        trigger.minimumHealthPercent = HitConditionOptionScreen.minimumHealthPercent.method_41753();

        trigger.acceptAllItems = ImpactFramesOptionsScreen.acceptAllItems.method_41753();
        trigger.acceptNormalWeapons = ImpactFramesOptionsScreen.acceptNormalWeapons.method_41753();
        trigger.acceptSpecialWeapons = ImpactFramesOptionsScreen.acceptSpecialWeapons.method_41753();
        trigger.acceptTools = ImpactFramesOptionsScreen.acceptTools.method_41753();

        trigger.acceptAllEntities = ImpactFramesOptionsScreen.acceptAllEntities.method_41753();
        trigger.acceptHumanoidMobs = ImpactFramesOptionsScreen.acceptHumanoidMobs.method_41753();
        trigger.acceptNeutralMobs = ImpactFramesOptionsScreen.acceptNeutralMobs.method_41753();
        trigger.acceptHostileMobs = ImpactFramesOptionsScreen.acceptHostileMobs.method_41753();
        trigger.acceptPlayers = ImpactFramesOptionsScreen.acceptPlayers.method_41753();

        // The block is handed to execute instead of running inline, so it may run after onLoad
        // returns and reads the option values current at that time.
        class_310.method_1551().execute(() -> {
            // Each per-frame instance is refreshed before one of them is used as the template
            // below.
            for (int i = 0; i < IndividualFrameOptionScreen.frameOptionInstances.size(); i++)
                IndividualFrameOptionScreen.frameOptionInstances.get(i).update();

            // getFirst throws NoSuchElementException on an empty list, so at least one frame
            // instance must exist by the time this runs; frame 0 is the template for setAll.
            IndividualFrameOptionScreen.FrameOptionInstances template = IndividualFrameOptionScreen.frameOptionInstances.getFirst();
            IndividualFrameOptionScreen.FrameOptionInstances setAll = IndividualFrameOptionScreen.setAll;
            // Each line copies the template's value from method_41753 into the matching setAll
            // option through method_41748, so setAll starts out showing frame 0's settings.
            setAll.stretchTexture.method_41748(template.stretchTexture.method_41753());
            setAll.foregroundOptions.red.method_41748(template.foregroundOptions.red.method_41753());
            setAll.foregroundOptions.green.method_41748(template.foregroundOptions.green.method_41753());
            setAll.foregroundOptions.blue.method_41748(template.foregroundOptions.blue.method_41753());
            setAll.backgroundOptions.red.method_41748(template.backgroundOptions.red.method_41753());
            setAll.backgroundOptions.green.method_41748(template.backgroundOptions.green.method_41753());
            setAll.backgroundOptions.blue.method_41748(template.backgroundOptions.blue.method_41753());
            // The two update calls come after all six colour channels are set, so each sees a
            // complete red, green and blue triple.
            setAll.backgroundOptions.update();
            setAll.foregroundOptions.update();
        });
    }

    /**
     * Injected at HEAD, so the mod's options are passed to fieldAccess before the rest of
     * method_33666 runs.
     */
    @Inject(method = "method_33666(Lnet/minecraft/class_315$class_5823;)V", at = @At("HEAD"))
    private void process(class_315.class_5823 fieldAccess, CallbackInfo ci) {
        FrameOptionScreen.count.method_41748(FrameOptionScreen.count.method_41753());
        // Each call pairs a fixed key with one static option object; the key is the only name
        // fieldAccess sees, so renaming it changes which entry the option is tied to.
        fieldAccess.method_42570("impactFrames_length", FrameOptionScreen.length);
        fieldAccess.method_42570("impactFrames_infinite", FrameOptionScreen.infiniteMode);
        fieldAccess.method_42570("impactFrames_frameCount", FrameOptionScreen.count);
        fieldAccess.method_42570("impactFrames_delay", FrameOptionScreen.delay);

        // Every FrameOptionScreen option read in onLoad is registered here, along with
        // chanceRecoverDelay.
        fieldAccess.method_42570("impactFrames_noFreeze", FrameOptionScreen.noFreezeMode);
        fieldAccess.method_42570("impactFrames_enabled", FrameOptionScreen.enabled);
        fieldAccess.method_42570("impactFrames_cinematic", FrameOptionScreen.cinematicMode);
        fieldAccess.method_42570("impactFrames_pitch", FrameOptionScreen.soundPitch);

        fieldAccess.method_42570("impactFrames_chance", FrameOptionScreen.chance);
        fieldAccess.method_42570("impactFrames_chanceDecay", FrameOptionScreen.chanceDecay);
        fieldAccess.method_42570("impactFrames_chanceRecoverDelay", FrameOptionScreen.chanceRecoverDelay);
        // Hit-condition keys use the "hitCondition" segment; there is one key for each option read
        // from HitConditionOptionScreen in onLoad.
        fieldAccess.method_42570("impactFrames_hitCondition_crit", HitConditionOptionScreen.acceptCrit);
        fieldAccess.method_42570("impactFrames_hitCondition_full", HitConditionOptionScreen.acceptFullHit);
        fieldAccess.method_42570("impactFrames_hitCondition_all", HitConditionOptionScreen.acceptAllHit);
        fieldAccess.method_42570("impactFrames_hitCondition_mace", HitConditionOptionScreen.acceptMace);
        fieldAccess.method_42570("impactFrames_hitCondition_spear", HitConditionOptionScreen.acceptSpear);
        fieldAccess.method_42570("impactFrames_hitCondition_kill", HitConditionOptionScreen.acceptKill);
        fieldAccess.method_42570("impactFrames_hitCondition_totemPop", HitConditionOptionScreen.acceptTotemPop);
        fieldAccess.method_42570("impactFrames_hitCondition_shieldBreak", HitConditionOptionScreen.acceptShieldBreak);
        fieldAccess.method_42570("impactFrames_hitCondition_intentionalGameDesign", HitConditionOptionScreen.acceptIntentionalGameDesign);
        fieldAccess.method_42570("impactFrames_hitCondition_combatExplosives", HitConditionOptionScreen.acceptCombatExplosives);
        fieldAccess.method_42570("impactFrames_hitCondition_arrows", HitConditionOptionScreen.acceptArrows);
        fieldAccess.method_42570("impactFrames_hitCondition_minDamage", HitConditionOptionScreen.minimumDamage);
        fieldAccess.method_42570("impactFrames_hitCondition_minHealthPercent", HitConditionOptionScreen.minimumHealthPercent);

        // Eligible-item toggles from ImpactFramesOptionsScreen.
        fieldAccess.method_42570("impactFrames_eligibleItem_all", ImpactFramesOptionsScreen.acceptAllItems);
        fieldAccess.method_42570("impactFrames_eligibleItem_normalWeapons", ImpactFramesOptionsScreen.acceptNormalWeapons);
        fieldAccess.method_42570("impactFrames_eligibleItem_specialWeapons", ImpactFramesOptionsScreen.acceptSpecialWeapons);
        fieldAccess.method_42570("impactFrames_eligibleItem_tools", ImpactFramesOptionsScreen.acceptTools);

        // Target-entity toggles; the registration order here differs from the assignment order in
        // onLoad, but each key matches the option it is registered with.
        fieldAccess.method_42570("impactFrames_targetEntities_all", ImpactFramesOptionsScreen.acceptAllEntities);
        fieldAccess.method_42570("impactFrames_targetEntities_neutral", ImpactFramesOptionsScreen.acceptNeutralMobs);
        fieldAccess.method_42570("impactFrames_targetEntities_hostile", ImpactFramesOptionsScreen.acceptHostileMobs);
        fieldAccess.method_42570("impactFrames_targetEntities_humanoid", ImpactFramesOptionsScreen.acceptHumanoidMobs);
        fieldAccess.method_42570("impactFrames_targetEntities_players", ImpactFramesOptionsScreen.acceptPlayers);

        // Keys come from the list index, so the list's size fixes how many frame keys exist and
        // its order decides which instance gets which key. Reordering or shrinking the list moves
        // or drops entries.
        for (int i = 0; i < IndividualFrameOptionScreen.frameOptionInstances.size(); i++) {
            IndividualFrameOptionScreen.FrameOptionInstances instance = IndividualFrameOptionScreen.frameOptionInstances.get(i);
            // For example, i = 2 gives "impactFrames_individualFrames_frame2_stretch", and the
            // colour keys below add "_foreground_red" and similar suffixes to the same prefix.
            fieldAccess.method_42570("impactFrames_individualFrames_frame" + i + "_stretch", instance.stretchTexture);

            fieldAccess.method_42570("impactFrames_individualFrames_frame" + i + "_foreground_red", instance.foregroundOptions.red);
            fieldAccess.method_42570("impactFrames_individualFrames_frame" + i + "_foreground_green", instance.foregroundOptions.green);
            fieldAccess.method_42570("impactFrames_individualFrames_frame" + i + "_foreground_blue", instance.foregroundOptions.blue);

            // Background channels follow the foreground ones, one key per channel, for six colour
            // keys per frame plus the stretch key.
            fieldAccess.method_42570("impactFrames_individualFrames_frame" + i + "_background_red", instance.backgroundOptions.red);
            fieldAccess.method_42570("impactFrames_individualFrames_frame" + i + "_background_green", instance.backgroundOptions.green);
            fieldAccess.method_42570("impactFrames_individualFrames_frame" + i + "_background_blue", instance.backgroundOptions.blue);
        }
    }
}
