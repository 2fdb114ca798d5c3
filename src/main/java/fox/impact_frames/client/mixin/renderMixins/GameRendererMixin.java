/*
 * While ImpactFramesHandler.playing is set, holds the normal frame of class_757 still and draws an
 * impact frame over it. updateTick, at the head of method_3192, keeps tick as wall-clock
 * milliseconds minus paused time and refreshes deltaPartialTick unless a frozen playback has
 * already captured it. The freeze hooks hand method_3172, method_3186 and method_3198 that
 * captured tick delta and a held walk distance, bob, hurt direction and tilt. updateFrameData
 * cancels the rest of method_3182 during playback and ends it once its length has passed, while
 * drawImpactFrameHud redraws the hand and target entity from cached camera, entity and projection
 * state and runs the invert post chain. Cinematic triggers also drop the method_70890 call and the
 * method_18506 overlay.
 */
package fox.impact_frames.client.mixin.renderMixins;

import com.llamalad7.mixinextras.injector.ModifyExpressionValue;
import com.llamalad7.mixinextras.injector.v2.WrapWithCondition;
import com.llamalad7.mixinextras.sugar.Local;
import com.mojang.blaze3d.buffers.GpuBufferSlice;
import com.mojang.blaze3d.systems.RenderSystem;

import fox.impact_frames.ImpactFrames;
import fox.impact_frames.client.ImpactFramesHandler;
import fox.impact_frames.client.ShaderHelper;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_10017;
import net.minecraft.class_10366;
import net.minecraft.class_11228;
import net.minecraft.class_11279;
import net.minecraft.class_11286;
import net.minecraft.class_11658;
import net.minecraft.class_11684;
import net.minecraft.class_12075;
import net.minecraft.class_1294;
import net.minecraft.class_1309;
import net.minecraft.class_156;
import net.minecraft.class_243;
import net.minecraft.class_279;
import net.minecraft.class_283;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_3532;
import net.minecraft.class_4071;
import net.minecraft.class_4184;
import net.minecraft.class_4587;
import net.minecraft.class_4599;
import net.minecraft.class_638;
import net.minecraft.class_746;
import net.minecraft.class_757;
import net.minecraft.class_898;
import net.minecraft.class_9779;
import net.minecraft.class_9909;
import net.minecraft.class_9920;
import net.minecraft.class_9960;

import org.joml.Matrix4f;
import org.joml.Quaternionf;
import org.joml.Vector3f;
import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.ModifyArg;
import org.spongepowered.asm.mixin.injection.Slice;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Environment(EnvType.CLIENT)
@Mixin(class_757.class)
public abstract class GameRendererMixin  {

    @Shadow @Final private class_310 field_4015;

    @Shadow protected abstract void method_3172(float tickDelta, boolean sleeping, Matrix4f rotation);

    @Shadow @Final private class_4184 field_18765;

    @Shadow protected abstract float method_3196(class_4184 camera, float tickDelta, boolean useFovSetting);

    @Shadow public abstract class_11684 method_72911();

    @Shadow @Final private class_11279 field_60106;

    @Shadow @Final private class_11658 field_61732;

    /**
     * Read only by setProjectionMatrix, which turns field_55871 plus field_55872 times tickDelta
     * into the warp angle.
     */
    @Shadow private float field_55871;
    @Shadow private float field_55872;

    @Shadow @Final private class_11286 field_60105;

    @Shadow public abstract Matrix4f method_22973(float tickDelta);

    @Shadow protected abstract void method_3198(class_4587 poseStack, float tickDelta);

    @Shadow protected abstract void method_3186(class_4587 poseStack, float tickDelta);

    @Shadow protected abstract void method_74920(float tickDelta);

    @Shadow @Final private class_9920 field_53066;

    @Shadow @Final private class_4599 field_20948;

    /**
     * Has no playing check, so every such call gets deltaPartialTick: the live tracker value
     * outside playback and the captured one during a frozen playback.
     */
    @ModifyArg(method = "method_3172", index = 0, at = @At(value = "INVOKE", target = "Lnet/minecraft/class_759;method_22976(FLnet/minecraft/class_4587;Lnet/minecraft/class_11659;Lnet/minecraft/class_746;I)V"))
    private float freezeTime(float original){
        return ImpactFramesHandler.deltaPartialTick;
    }

    @ModifyExpressionValue(method = "method_3186", at = @At(value = "INVOKE", target = "Lnet/minecraft/class_11902;method_74205(F)F"))
    private float freezeWalkDistance(float original){
        if (!ImpactFramesHandler.playing) return original;
        // A noFreeze trigger passes the live value through but still stores it, so walkDistance
        // tracks the game each frame instead of keeping its first value.
        if (ImpactFramesHandler.currentTrigger.noFreeze) {
            ImpactFramesHandler.walkDistance = original;
            return original;
        }
        // -1 marks "not captured yet": the first value seen during playback is held for the rest
        // of it. The same pattern repeats for bob, hurt direction and tilt below.
        if (ImpactFramesHandler.walkDistance == -1) ImpactFramesHandler.walkDistance = original;
        return ImpactFramesHandler.walkDistance;
    }

    @ModifyExpressionValue(method = "method_3186", at = @At(value = "INVOKE", target = "Lnet/minecraft/class_11902;method_74204(F)F"))
    private float freezeBob(float original){
        if (!ImpactFramesHandler.playing) return original;
        if (ImpactFramesHandler.currentTrigger.noFreeze) {
            ImpactFramesHandler.bob = original;
            return original;
        }
        if (ImpactFramesHandler.bob == -1) ImpactFramesHandler.bob = original;
        return ImpactFramesHandler.bob;
    }

    @ModifyExpressionValue(method = "method_3198", at = @At(value = "INVOKE", target = "Lnet/minecraft/class_1309;method_48157()F"))
    private float freezeHurtDirection(float original){
        if (!ImpactFramesHandler.playing) return original;
        if (ImpactFramesHandler.currentTrigger.noFreeze) {
            ImpactFramesHandler.hurtDirection = original;
            return original;
        }
        if (ImpactFramesHandler.hurtDirection == -1) ImpactFramesHandler.hurtDirection = original;
        return ImpactFramesHandler.hurtDirection;
    }

    @ModifyExpressionValue(method = "method_3198", at = @At(value = "INVOKE", target = "Lnet/minecraft/class_3532;method_15374(D)F"))
    private float freezeTilt(float original){
        if (!ImpactFramesHandler.playing) return original;
        if (ImpactFramesHandler.currentTrigger.noFreeze) {
            ImpactFramesHandler.tiltAmount = original;
            return original;
        }
        if (ImpactFramesHandler.tiltAmount == -1) ImpactFramesHandler.tiltAmount = original;
        return ImpactFramesHandler.tiltAmount;
    }

    /**
     * Paused time runs from the first paused frame to the first running one and is summed in
     * lostMillis; tick only advances while running, so it stands still during a pause.
     */
    @Inject(at = @At("HEAD"), method = "method_3192")
    private void updateTick(CallbackInfo ci, @Local(argsOnly = true) class_9779 tracker) {
        if (field_4015.field_1687 == null || field_4015.method_1493()) {
            if (ImpactFramesHandler.lastPauseTimestamp == -1) {
                ImpactFramesHandler.lastPauseTimestamp = class_156.method_658();
            }
        } else {
            if (ImpactFramesHandler.lastPauseTimestamp != -1) {
                // Example: paused at 4,000 and resumed at 6,000 adds 2,000 to lostMillis, so a
                // clock reading of 10,000 gives tick 8,000.
                ImpactFramesHandler.lostMillis += class_156.method_658() - ImpactFramesHandler.lastPauseTimestamp;
                ImpactFramesHandler.lastPauseTimestamp = -1;
            }
            ImpactFramesHandler.tick = class_156.method_658() - ImpactFramesHandler.lostMillis;
        }
        // Refreshed outside playback, on the first playing frame while it is still -1, and on
        // every noFreeze frame; a frozen playback keeps the first captured value.
        if (!ImpactFramesHandler.playing || ImpactFramesHandler.deltaPartialTick == -1 || ImpactFramesHandler.currentTrigger.noFreeze)
            ImpactFramesHandler.deltaPartialTick = tracker.method_60637(true);
    }

    /**
     * Only field_1687 reads between the first method_53466 call and the method_3188 call are
     * changed; during playback they see null, so that span behaves as if field_1687 were unset.
     * Reads inside the handlers here, such as updateTick's check, are unaffected.
     */
    @ModifyExpressionValue(
            slice = @Slice(
                    from = @At(value = "INVOKE", target = "Lnet/minecraft/class_310;method_53466()Z"),
                    to = @At(value = "INVOKE",
                            target = "Lnet/minecraft/class_757;method_3188(Lnet/minecraft/class_9779;)V")
            ),
            method = "method_3192",
            at = @At(
                    value = "FIELD",
                    target = "Lnet/minecraft/class_310;field_1687:Lnet/minecraft/class_638;"
            )
    )    private class_638 cancelLevel(class_638 original, @Local(argsOnly = true) class_9779 deltaTracker) {
        if (ImpactFramesHandler.playing) return null;
        return original;
    }

    @WrapWithCondition(method = "method_3192", at = @At(value = "INVOKE", target = "Lnet/minecraft/class_11228;method_70890(Lcom/mojang/blaze3d/buffers/GpuBufferSlice;)V"))
    private boolean cancelGui(class_11228 instance, GpuBufferSlice gpuBufferSlice) {
        // The call is dropped only when playing, cinematic and field_1755 is null; for example a
        // cinematic playback with field_1755 set still makes the call.
        return (!ImpactFramesHandler.playing) || (!ImpactFramesHandler.currentTrigger.cinematic) || (field_4015.field_1755 != null);
    }

    @ModifyExpressionValue(
            method = "method_3192",
            at = @At(
                    value = "INVOKE",
                    target = "Lnet/minecraft/class_310;method_18506()Lnet/minecraft/class_4071;"
            )
    )
    private class_4071 noOverlay(class_4071 original) {
        // Non-cinematic triggers keep the overlay; cinematic playback makes method_3192 see null
        // in its place.
        if (ImpactFramesHandler.playing && ImpactFramesHandler.currentTrigger.cinematic) return null;
        return original;
    }

    /**
     * Runs each frame just before the class_329.method_1753 call. The order matters: the
     * projection is set, the hand and entity are drawn, buffers are flushed, and only then does
     * the post chain run over the main target.
     */
    @Inject(
            at = @At(
                    value = "INVOKE",
                    target = "Lnet/minecraft/class_329;method_1753(Lnet/minecraft/class_332;Lnet/minecraft/class_9779;)V"
            ),
            method = "method_3192"
    )
    private void drawImpactFrameHud(
            CallbackInfo ci,
            @Local(argsOnly = true) class_9779 deltaTracker
    ) {
        if (ImpactFramesHandler.playing) {
            prepareHudRender();
            renderHand();
            // The entity needs method_53466 true and a non-null field_1687; the hand is drawn
            // either way.
            if (field_4015.method_53466() && field_4015.field_1687 != null)
                renderEntity();
            field_20948.method_23000().method_22993();// flush buffered geometry
            String shaderPath = "invert";
            // Looked up by the impact-frames:invert id on every playing frame; when missing, a
            // warning is logged each frame and the hand and entity drawn above are left
            // unprocessed.
            class_279 impactChain = class_310.method_1551().method_62887().method_62941(class_2960.method_60655("impact-frames", shaderPath), class_9960.field_53902);
            if (impactChain != null) {
                class_283 pass = impactChain.field_1497.getFirst(); // only the first pass is configured
                // The current frame from ImpactFramesHandler is handed to ShaderHelper together
                // with that pass.
                ShaderHelper.applyPostChain(pass, ImpactFramesHandler.getCurrentFrame());

                // A new class_9909 is built each frame with the method_1522 target imported as
                // main, the chain is added with that target's field_1482 and field_1481, and
                // method_61909 runs it with field_53066.
                class_9909 frame = new class_9909();
                class_279.class_9961 targets = class_279.class_9961.method_62241(
                        class_279.field_53104,
                        frame.method_61914("main", field_4015.method_1522())
                );
                impactChain.method_62234(frame, field_4015.method_1522().field_1482, field_4015.method_1522().field_1481, targets);
                frame.method_61909(field_53066);
            } else ImpactFrames.LOGGER.warn("No shader '{}' found.", shaderPath);

        }
    }

    /**
     * Injected just before the class_761.method_3252 call in method_3182; cancelling skips the
     * rest of method_3182 from that point on.
     */
    @Inject(at = @At(value = "INVOKE", target = "Lnet/minecraft/class_761;method_3252(Lnet/minecraft/class_4184;)V"), method = "method_3182", cancellable = true)
    private void updateFrameData(CallbackInfo ci) {
        if (ImpactFramesHandler.playing && ImpactFramesHandler.currentTrigger != null) {
            // Playback ends once tick passes start plus length, before that frame's cancel; the
            // trigger stays current so its delay holds off the next frame.
            if (ImpactFramesHandler.tick > ImpactFramesHandler.frameStartTime + ImpactFramesHandler.currentTrigger.length) {
                ImpactFramesHandler.playing = false;
            } else if (ImpactFramesHandler.currentTrigger.noFreeze) return;

            ci.cancel();
        }
    }

    /**
     * Builds a projection from field_60106 with the window's method_4489 and method_4506 values
     * and method_3196 called with false last, where setProjectionMatrix passes true.
     */
    private void prepareHudRender() {
        float tickDelta = ImpactFramesHandler.deltaPartialTick;
        RenderSystem.setProjectionMatrix(this.field_60106.method_71095(field_4015.method_22683().method_4489(), field_4015.method_22683().method_4506(), method_3196(field_18765, tickDelta, false)), class_10366.field_54953);
    }

    /**
     * conjugate(new Quaternionf()) writes the conjugated rotation into a new quaternion, leaving
     * the camera's own rotation unchanged; method_3172 then draws with the frozen tickDelta.
     */
    public void renderHand() {
        float tickDelta = ImpactFramesHandler.deltaPartialTick;
        Matrix4f matrix4f = new Matrix4f()
                .rotation(field_18765
                        .method_23767()
                        .conjugate(new Quaternionf()));
        // Passes whether a living camera entity is sleeping, as the game's own call does.
        final boolean sleeping = field_4015.method_1560() instanceof class_1309 livingEntity && livingEntity.method_6113();
        method_3172(tickDelta, sleeping, matrix4f);
    }

    /**
     * Does nothing without a targetEntity. Camera and entity render states are captured once into
     * ImpactFramesHandler and reused on later frames, except under a noFreeze trigger, which
     * recaptures them every frame.
     */
    public void renderEntity() {
        if (ImpactFramesHandler.targetEntity == null) return;
        class_898 entityRenderDispatcher = this.field_4015.method_1561();
        class_11684 featureRenderDispatcher = this.method_72911();
        float tickDelta = ImpactFramesHandler.deltaPartialTick;

        //freeze
        if (ImpactFramesHandler.cameraRenderState == null || ImpactFramesHandler.currentTrigger.noFreeze) {
            // method_74920 runs with the frozen tickDelta before field_61732.field_63082 is read,
            // and only on these capture frames.
            method_74920(tickDelta);
            ImpactFramesHandler.cameraRenderState = new class_12075();
            ImpactFramesHandler.cameraRenderState.field_63078 = field_61732.field_63082.field_63078;
            ImpactFramesHandler.cameraRenderState.field_63081 = field_61732.field_63082.field_63081;
        }

        // work on a copy so the stored camera state stays unchanged
        class_12075 cameraRenderState = new class_12075();
        cameraRenderState.field_63078 = new class_243(ImpactFramesHandler.cameraRenderState.field_63078.field_1352, ImpactFramesHandler.cameraRenderState.field_63078.field_1351, ImpactFramesHandler.cameraRenderState.field_63078.field_1350);
        cameraRenderState.field_63081 = new Quaternionf(ImpactFramesHandler.cameraRenderState.field_63081.x, ImpactFramesHandler.cameraRenderState.field_63081.y, ImpactFramesHandler.cameraRenderState.field_63081.z, ImpactFramesHandler.cameraRenderState.field_63081.w);

        // If method_3953 returns null for the target, nothing is captured and any earlier
        // entityRenderState is kept; when that is still null the draw below is skipped.
        if (ImpactFramesHandler.entityRenderState == null || ImpactFramesHandler.currentTrigger.noFreeze)
            if (entityRenderDispatcher.method_3953(ImpactFramesHandler.targetEntity) != null)
                ImpactFramesHandler.entityRenderState = entityRenderDispatcher.method_72977(ImpactFramesHandler.targetEntity, tickDelta);
        class_10017 entityRenderState = ImpactFramesHandler.entityRenderState;

        class_4587 poseStack = new class_4587();
        class_243 camPos = cameraRenderState.field_63078;
        // JOML's conjugate() changes the quaternion in place, which is why the copy is rotated
        // here rather than the stored camera rotation.
        poseStack.method_22907(cameraRenderState.field_63081.conjugate());//apply camera rotation on entities
        setProjectionMatrix(tickDelta); // apply the projection setup from the camera
        // The entity is placed at its render position minus the camera position, e.g. an entity at
        // x 105 with the camera at x 100 is drawn at offset 5. The stored cameraRenderState is
        // passed here, not the rotated copy.
        if (entityRenderState != null)
            entityRenderDispatcher.method_72976(
                    entityRenderState, ImpactFramesHandler.cameraRenderState,
                    entityRenderState.field_53325 - camPos.field_1352,
                    entityRenderState.field_53326 - camPos.field_1351,
                    entityRenderState.field_53327 - camPos.field_1350,
                    poseStack, featureRenderDispatcher.method_73003());
        // Runs even when no entity state was available.
        featureRenderDispatcher.method_73002();
    }

    /**
     * Builds the projection once and caches it in ImpactFramesHandler.projectionMatrix; later
     * calls reuse it while it stays non-null and only set it again through field_60105.
     */
    private void setProjectionMatrix(float tickDelta) {
        if (ImpactFramesHandler.projectionMatrix == null) {
            class_746 localPlayer = this.field_4015.field_1724;
            float fov = method_3196(field_18765, tickDelta, true);
            Matrix4f matrix4f = method_22973(fov);
            class_4587 poseStack = new class_4587();
            // During playback method_3198 and method_3186 go through the freeze hooks above, so
            // the cached matrix takes the held hurt direction, tilt, walk distance and bob; both
            // use the camera's method_55437, not the frozen tickDelta.
            method_3198(poseStack, field_18765.method_55437());
            boolean bobView = field_4015.field_1690.method_42448().method_41753();
            if (bobView) {
                method_3186(poseStack, field_18765.method_55437());
            }
            matrix4f.mul(poseStack.method_23760().method_23761());
            float multiplier = this.field_4015.field_1690.method_42453().method_41753().floatValue();
            float portalIntensity = class_3532.method_16439(tickDelta, localPlayer.field_44912, localPlayer.field_44911);
            float effectStrength = localPlayer.method_66279(class_1294.field_5916, tickDelta);
            // Example: portal intensity 0.5, effect strength 0 and a multiplier of 0.5 give 0.5 ×
            // 0.25 = 0.125; a zero result skips the warp.
            float distortion = Math.max(portalIntensity, effectStrength) * multiplier * multiplier;
            if (distortion > 0.0F) {
                // Example: distortion = 1 gives 5/6 - 0.04 ≈ 0.793, squared ≈ 0.629, so x is
                // stretched by about 1.59 along the rotated axis.
                float scale = 5.0F / (distortion * distortion + 5.0F) - distortion * 0.04F;
                scale *= scale;
                Vector3f vector3f = new Vector3f(0.0F, class_3532.field_15724 / 2.0F, class_3532.field_15724 / 2.0F);
                // 0.017453292 is π/180, turning the degree sum into radians; rotating, scaling x
                // by 1/scale and rotating back stretches only along the tilted axis.
                float angle = (this.field_55871 + (this.field_55872 * tickDelta)) * 0.017453292F;
                matrix4f.rotate(angle, vector3f);
                matrix4f.scale(1.0F / scale, 1.0F, 1.0F);
                matrix4f.rotate(-angle, vector3f);
            }
            ImpactFramesHandler.projectionMatrix = matrix4f;
        }
        RenderSystem.setProjectionMatrix(field_60105.method_71123(ImpactFramesHandler.projectionMatrix), class_10366.field_54953);
    }
}
