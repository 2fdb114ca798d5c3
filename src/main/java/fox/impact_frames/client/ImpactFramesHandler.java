/*
 * Produces the client-side impact-frame effect. init registers local tags, a resource reload
 * listener, and block-use and entity-attack callbacks. The attack callback tests each trigger of
 * the current preset against hit and item conditions and passes matches to triggerImpactFrame.
 * That method applies cooldown, target, health and chance gates, then records the target, resets
 * the render-state snapshot fields to null or -1, and marks playback as started at the current
 * tick. All state lives in public static fields. getCurrentFrame maps the time since that start
 * onto a frame index.
 */
package fox.impact_frames.client;

import com.mojang.blaze3d.pipeline.BlendFunction;
import com.mojang.blaze3d.pipeline.RenderPipeline;

import fox.impact_frames.ImpactFrames;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.event.player.AttackEntityCallback;
import net.fabricmc.fabric.api.event.player.UseBlockCallback;
import net.fabricmc.fabric.api.resource.ResourceManagerHelper;
import net.fabricmc.fabric.api.resource.SimpleSynchronousResourceReloadListener;
import net.fabricmc.fabric.api.tag.client.v1.ClientTags;
import net.minecraft.class_10017;
import net.minecraft.class_10444;
import net.minecraft.class_10707;
import net.minecraft.class_10799;
import net.minecraft.class_12075;
import net.minecraft.class_12247;
import net.minecraft.class_1269;
import net.minecraft.class_1282;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1921;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_243;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_3264;
import net.minecraft.class_3300;
import net.minecraft.class_3481;
import net.minecraft.class_3532;
import net.minecraft.class_6862;
import net.minecraft.class_746;
import net.minecraft.class_7924;
import net.minecraft.class_9334;
import net.minecraft.class_9362;

import org.joml.Matrix4f;

@Environment(EnvType.CLIENT)
public class ImpactFramesHandler {

    /**
     * Starts as the same object as the only entry of presets, so edits to currentPreset reach the
     * list until loadPreset swaps it.
     */
    public static Preset currentPreset = new Preset();
    /**
     * List.of is copied into an ArrayList so presets can be added or removed later.
     */
    public static ArrayList<Preset> presets = new ArrayList<>(List.of(currentPreset));
    /**
     * Null until the first successful triggerImpactFrame; while null the cooldown gate is skipped
     * and getCurrentFrame returns 0.
     */
    public static ImpactFrameTrigger currentTrigger;
    /**
     * Index into currentPreset.triggers that may be out of range between calls; getSelectedTrigger
     * clamps it and writes it back.
     */
    public static int selectedTrigger = 0;

    /**
     * Snapshot holders that triggerImpactFrame resets to null each time a new effect starts.
     */
    public static class_10017 entityRenderState;
    public static class_12075 cameraRenderState;
    public static class_10444 itemStackRenderState, offhandItemStackRenderState;
    public static class_1297 targetEntity;
    public static int useItemRemainingTick;
    /**
     * Each of these is reset to -1 when an effect starts, so -1 separates a reset value from one
     * set afterwards.
     */
    public static float deltaPartialTick, attackAnim, armHeight, offhandAttackAnim, offhandArmHeight, walkDistance, bob, tiltAmount, hurtDirection;
    public static Matrix4f projectionMatrix;

    /**
     * tick, frameStartTime and lastImpactFramesTimestamp share one time scale; trigger delays are
     * multiplied by 1000 before being compared to it, while trigger length is added unscaled.
     */
    public static boolean playing = false;
    public static float frameStartTime = -1f;
    public static float tick = 0f;
    public static float lastPauseTimestamp = 0f;
    /**
     * Starts far in the past so the first comparison against a delay always finds enough time has
     * passed.
     */
    public static float lastImpactFramesTimestamp = -1000000;
    public static float lostMillis = 0f;
    public static boolean globalEnabled = true;
    public static class_746 localPlayer;

    /**
     * Three item tags and three entity-type tags in the impact-frames namespace, tested with
     * ClientTags.isInLocal by the attack callback and by triggerImpactFrame.
     */
    public static class_6862<class_1792> TOOLS = class_6862.method_40092(
            class_7924.field_41197,
            class_2960.method_60655("impact-frames", "tools"));
    public static class_6862<class_1792> NORMAL_WEAPONS = class_6862.method_40092(
            class_7924.field_41197,
            class_2960.method_60655("impact-frames", "normal_weapons"));
    public static class_6862<class_1792> SPECIAL_WEAPONS = class_6862.method_40092(
            class_7924.field_41197,
            class_2960.method_60655("impact-frames", "special_weapons"));
    public static class_6862<class_1299<?>> NEUTRAL_MOBS = class_6862.method_40092(
            class_7924.field_41266,
            class_2960.method_60655("impact-frames", "neutral"));
    public static class_6862<class_1299<?>> HOSTILE_MOBS = class_6862.method_40092(
            class_7924.field_41266,
            class_2960.method_60655("impact-frames", "hostile"));
    public static class_6862<class_1299<?>> HUMANOID_MOBS = class_6862.method_40092(
            class_7924.field_41266,
            class_2960.method_60655("impact-frames", "humanoid"));


    /**
     * Written by the block-use callback in init.
     */
    public static class_2338 lastExplosivePosition;
    public static long blockClickTime = 0;

    /**
     * Must run once before any attack is handled, because it loads the tags and installs the
     * callbacks that drive the effect.
     */
    public static void init() {
        // getOrCreateLocalTag loads each tag from client-side resources, which is what isInLocal
        // later reads.
        ClientTags.getOrCreateLocalTag(ImpactFramesHandler.TOOLS);
        ClientTags.getOrCreateLocalTag(ImpactFramesHandler.NORMAL_WEAPONS);
        ClientTags.getOrCreateLocalTag(ImpactFramesHandler.SPECIAL_WEAPONS);
        ClientTags.getOrCreateLocalTag(ImpactFramesHandler.NEUTRAL_MOBS);
        ClientTags.getOrCreateLocalTag(ImpactFramesHandler.HOSTILE_MOBS);
        ClientTags.getOrCreateLocalTag(ImpactFramesHandler.HUMANOID_MOBS);

        ResourceManagerHelper.get(class_3264.field_14188)
                .registerReloadListener(new SimpleSynchronousResourceReloadListener() {
                    @Override
                    public class_2960 getFabricId() {
                        return class_2960.method_60655("impact-frames", "reload_listener");
                    }

                    @Override
                    public void method_14491(class_3300 resourceManager) {
                        // With INFINITE_FRAMES the loaded textures are rechecked. Otherwise
                        // FRAME_COUNT is reset to 5 before the refresh calls run, so they all use
                        // that value.
                        if (ImpactFramesClient.INFINITE_FRAMES) {
                            ImpactFrames.LOGGER.info("Checking for loaded frames");
                            FrameOptionScreen.checkTextures();
                        } else {
                            ImpactFramesClient.FRAME_COUNT = 5;
                            FrameOptionScreen.refreshFrames(5);
                            // getSelectedTrigger adds a default trigger first if the preset has
                            // none, so this call never works on an empty list.
                            getSelectedTrigger().refreshFrames();
                            IndividualFrameOptionScreen.refreshFrames();
                        }
                    }
                });

        // Records the clicked position and the world time only when the block is field_23152 or is
        // in tag field_16443. The same field_5811 is returned in every case.
        UseBlockCallback.EVENT.register((player, world, hand, hitResult) -> {
            if (world.method_8320(hitResult.method_17777()).method_27852(class_2246.field_23152) || world.method_8320(hitResult.method_17777()).method_26164(class_3481.field_16443)) {
                lastExplosivePosition = hitResult.method_17777();
                blockClickTime = world.method_75260();
            }
            return class_1269.field_5811;
        });

        // Every trigger in the preset is tested. Once one starts playing, later matches in the
        // same loop stop at the playing check in triggerImpactFrame, so at most one effect starts
        // per attack.
        AttackEntityCallback.EVENT.register((player, world, hand, entity, hitResult) -> {
            for (ImpactFrameTrigger trigger : currentPreset.triggers) {
                // break rather than continue because this test does not depend on the trigger; a
                // non-living target ends the whole loop.
                if (!(entity instanceof class_1309 livingEntity)) {
                    break;
                }

                class_1799 weapon = player.method_59958();
                // An empty main hand passes only for triggers with acceptAllItems.
                if (weapon.method_7960() && !trigger.acceptAllItems) {
                    continue;
                }

                boolean isMaceSmash = class_9362.method_58659(player) && weapon.method_31574(class_1802.field_49814);
                boolean isFullHit = player.method_7261(0.5f) > 0.9;
                boolean notBlocked = !isBlocked(player, livingEntity);
                // A crit needs field_6017 above 0, all six negated checks to be false, and a full
                // hit.
                boolean isCrit = (player.field_6017 > 0.0 && !player.method_24828() && !player.method_6101() && !player.method_5799() && !player.method_74025() && !player.method_5765() && !player.method_5624() && isFullHit);
                // Since && binds tighter than ||, this reads (hit condition and item condition) or
                // mace smash or shield break. The mace and shield-break cases skip the item
                // filters, and shield break also ignores notBlocked. For example, acceptAllHit
                // with only acceptTools fails for an untagged sword unless one of those two cases
                // holds.
                if ((trigger.acceptAllHit
                        || ((trigger.acceptCritHit && isCrit) && notBlocked)
                        || ((trigger.acceptFullHit && isFullHit) && notBlocked))
                        && (trigger.acceptAllItems
                        || trigger.acceptTools && ClientTags.isInLocal(ImpactFramesHandler.TOOLS, weapon.method_7909().method_40131().method_40237())
                        || trigger.acceptNormalWeapons && ClientTags.isInLocal(ImpactFramesHandler.NORMAL_WEAPONS, weapon.method_7909().method_40131().method_40237())
                        || trigger.acceptSpecialWeapons && ClientTags.isInLocal(ImpactFramesHandler.SPECIAL_WEAPONS, weapon.method_7909().method_40131().method_40237()))
                        || trigger.acceptMace && isMaceSmash && notBlocked
                        || trigger.acceptShieldBreak && isShieldBreak(player, livingEntity)) {
                    triggerImpactFrame(livingEntity, trigger);
                }
            }
            return class_1269.field_5811;
        });
    }

    /**
     * True only when the local player exists, the entity is living and is not the local player
     * under method_5779, and the method_5529 of its method_6081 result is the local player. Each
     * step is null-checked first.
     */
    public static boolean recentlyHit(class_1297 entity) {
        class_310 client = class_310.method_1551();
        return client.field_1724 != null && (entity instanceof class_1309 livingEntity && (!livingEntity.method_5779(client.field_1724)
                && livingEntity.method_6081() != null && livingEntity.method_6081().method_5529() != null
                && livingEntity.method_6081().method_5529().method_5779(client.field_1724)));
    }

    /**
     * Flattens the target-to-player offset to horizontal and normalises it. acos of its dot
     * product with the target's view vector gives the angle in radians, which is passed with 10f
     * to the blocking component's method_67202; a result above 0 counts as blocked.
     */
    private static boolean blocked(class_1657 player, class_1309 target) {
        class_1799 itemBlockingWith = target.method_62821();
        class_10707 blocksAttacks = itemBlockingWith != null ? itemBlockingWith.method_58694(class_9334.field_56396) : null;

        if (blocksAttacks == null) return false;

        class_243 viewVector = target.method_5631(0f, target.method_5791());
        class_243 vectorTo = player.method_73189().method_1020(target.method_73189());
        vectorTo = new class_243(vectorTo.field_1352, 0.0, vectorTo.field_1350).method_1029();
        float angle = (float) Math.acos(vectorTo.method_1026(viewVector));
        class_1282 source = player.method_59958().method_75220(player, () -> player.method_48923().method_48802(player));
        return blocksAttacks.method_67202(source, 10f, angle) > 0;
    }

    /**
     * isShieldBreak and isBlocked split on the same method_67125 value (above 0 versus 0 or
     * below), so for one attack at most one of them is true.
     */
    private static boolean isShieldBreak(class_1657 player, class_1309 target) {
        float secondsToDisableBlocking = player.method_67125();
        return secondsToDisableBlocking > 0 && blocked(player, target);
    }

    private static boolean isBlocked(class_1657 player, class_1309 target) {
        float secondsToDisableBlocking = player.method_67125();
        return secondsToDisableBlocking <= 0 && blocked(player, target);
    }

    /**
     * Queues the call through execute instead of running it at once, so the gates are checked when
     * the queued task runs.
     */
    public static void triggerImpactFrameDefer(class_1297 entity, ImpactFrameTrigger trigger) {
        class_310.method_1551().execute(() -> triggerImpactFrame(entity, trigger));
    }

    public static void triggerImpactFrame(class_1297 entity, ImpactFrameTrigger trigger) {
        // The cooldown uses the delay of the trigger that last played, not the new one. Example:
        // length 200 and delay 0.5 starting at tick 1000 set lastImpactFramesTimestamp to 1200,
        // which blocks new effects until tick passes 1700.
        if (currentTrigger != null && (playing || tick - lastImpactFramesTimestamp <= (currentTrigger.delay * 1000D))) {
            return;
        }

        class_746 player = class_310.method_1551().field_1724;
        if (player == null) {
            return;
        }

        if (!trigger.enabled) {
            return;
        }

        if (!globalEnabled) {
            return;
        }

        if (!(entity instanceof class_1309 livingEntity)) {
            return;
        }

        if (!trigger.acceptAllEntities
                && !(trigger.acceptHostileMobs && ClientTags.isInLocal(HOSTILE_MOBS, entity.method_5864().method_40124().method_40237()))
                && !(trigger.acceptNeutralMobs && ClientTags.isInLocal(NEUTRAL_MOBS, entity.method_5864().method_40124().method_40237()))
                && !(trigger.acceptHumanoidMobs && ClientTags.isInLocal(HUMANOID_MOBS, entity.method_5864().method_40124().method_40237()))
                && !(trigger.acceptPlayers && entity.method_5864() == class_1299.field_6097)) {
            return;
        }

        // Skips targets whose health fraction is above the threshold, or for which method_29504 is
        // true. Example: 15 of 20 gives 0.75, which is above 0.5 for minimumHealthPercent 50, so
        // nothing plays.
        if ((livingEntity.method_6032() / livingEntity.method_6063()) > (trigger.minimumHealthPercent / 100.f)
                || livingEntity.method_29504()) {
            return;
        }

        // The chance roll runs only when field_1687 is set; without it, every call that reaches
        // here fires.
        if (class_310.method_1551().field_1687 != null) {
            if ((tick - trigger.lastHitTimestamp) > (trigger.chanceRecoverDelay * 1000D)) {
                trigger.currentChance = trigger.chance;
            }
            // Updated before the roll, so a failed roll also delays chance recovery.
            trigger.lastHitTimestamp = tick + trigger.length;

            // nextInt(1, 101) yields 1 to 100, so currentChance 100 always passes and 0 never
            // does. A pass lowers the chance by chanceDecay; with chance 100 and decay 30 the next
            // rolls face 70, then 40, then 10.
            if (new Random().nextInt(1, 101) > trigger.currentChance) {
                return;
            }

            trigger.currentChance -= trigger.chanceDecay;
        }

        // From here on the effect is committed; every earlier return leaves all shared state
        // unchanged except the chance fields.
        ImpactFramesHandler.currentTrigger = trigger;

        ImpactFramesHandler.targetEntity = entity;
        ImpactFramesHandler.entityRenderState = null;
        ImpactFramesHandler.itemStackRenderState = null;
        ImpactFramesHandler.offhandItemStackRenderState = null;
        ImpactFramesHandler.cameraRenderState = null;
        ImpactFramesHandler.useItemRemainingTick = player.method_6014();
        ImpactFramesHandler.deltaPartialTick = -1f;
        ImpactFramesHandler.attackAnim = -1f;
        ImpactFramesHandler.armHeight = -1f;
        ImpactFramesHandler.offhandAttackAnim = -1f;
        ImpactFramesHandler.offhandArmHeight = -1f;
        ImpactFramesHandler.walkDistance = -1f;
        ImpactFramesHandler.bob = -1f;
        ImpactFramesHandler.tiltAmount = -1f;
        ImpactFramesHandler.hurtDirection = -1f;
        ImpactFramesHandler.projectionMatrix = null;

        frameStartTime = tick;
        lastImpactFramesTimestamp = frameStartTime + currentTrigger.length;
        playing = true;


        // soundPitch 0 means no sound is played.
        if (trigger.soundPitch != 0) {
            player.method_5783(SoundHelper.IMPACT, 1f, (float) trigger.soundPitch);
        }
    }

    public static void loadPreset(int index) {
        // presets must not be empty; with size 0 the range 0 to -1 is invalid and Math.clamp
        // throws.
        ImpactFramesHandler.currentPreset = ImpactFramesHandler.presets.get(Math.clamp(index, 0, presets.size() - 1));
    }

    /**
     * Never returns null: an empty preset first gets a new default trigger, and the clamped index
     * is stored back in selectedTrigger.
     */
    public static ImpactFrameTrigger getSelectedTrigger() {
        if (currentPreset.triggers.isEmpty()) {
            currentPreset.triggers.add(new ImpactFrameTrigger());
        }
        selectedTrigger = Math.clamp(selectedTrigger, 0, currentPreset.triggers.size() - 1);
        return currentPreset.triggers.get(selectedTrigger);
    }

    /**
     * Builds a new render type named WHITE on each call, with Sampler0 bound to the given texture.
     */
    public static class_1921 whiteFromTexture(class_2960 texture) {
        return class_1921.method_75940("WHITE",
                WHITE_RENDER_SETUP
                        .method_75934("Sampler0", texture)
                        .method_75932(class_12247.class_4750.field_21853)
                        .method_75938());
    }

    /**
     * Frame = frameCount minus the method_15386 result of remaining time over slot length, clamped
     * to 0..frameCount-1. Example: length 200 with 5 frames, 70 after the start: remaining 130
     * over slot 40 gives 3.25. At the start the quotient is 5, giving frame 0; after the end it
     * turns negative and is clamped to 4.
     */
    public static int getCurrentFrame() {
        return currentTrigger == null ? 0 :
                class_3532.method_15340(
                        currentTrigger.frameCount - class_3532.method_15386(
                                (frameStartTime + currentTrigger.length - tick) / (currentTrigger.length / currentTrigger.frameCount)),
                        0,
                        currentTrigger.frameCount - 1
                );
    }

    /**
     * Translucent, unculled render setup that draws the bound texture through the white fragment shader.
     */
    public static final class_12247.class_12248 WHITE_RENDER_SETUP = class_12247.method_75927(RenderPipeline.builder(class_10799.field_56854)
            .withLocation("misc/white_override")
            .withShaderDefine("ALPHA_CUTOUT", 0.1f)
            .withBlend(BlendFunction.TRANSLUCENT)
            .withCull(false)
            .withFragmentShader(class_2960.method_60655("impact-frames", "core/white"))
            .build());

}
