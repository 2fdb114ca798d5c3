/*
 * Controls what class_757 draws during an impact frame. updateTick keeps ImpactFramesHandler.tick
 * as a clock that stops while there is no level or the game is paused, and updateFrameData clears
 * playing once tick passes endTime. While playing, method_3192 sees a null level in its sliced
 * section, the GUI and overlay are hidden in cinematic mode, and drawImpactFrameHud redraws the
 * hand and target entity from stored snapshots, then applies a post-effect chain. Each freeze hook
 * stores its value on the first call while the handler field is -1. It returns that stored value
 * until something sets the field back to -1.
 */
package fox.impact_frames.client.mixin;

import com.llamalad7.mixinextras.injector.ModifyExpressionValue;
import com.llamalad7.mixinextras.injector.v2.WrapWithCondition;
import com.llamalad7.mixinextras.sugar.Local;
import com.mojang.blaze3d.buffers.GpuBufferSlice;
import com.mojang.blaze3d.systems.RenderSystem;

import fox.impact_frames.ImpactFrames;
import fox.impact_frames.client.ImpactFramesHandler;
import fox.impact_frames.client.WhiteFlashRenderPipeline;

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
public abstract class GameRendererMixin {
	@Shadow
	@Final
	private class_310 field_4015;

	@Shadow
	protected abstract void method_3172(float tickDelta, boolean sleeping, Matrix4f matrix4f);

	@Shadow
	@Final
	private class_4184 field_18765;

	@Shadow
	protected abstract float method_3196(class_4184 camera, float tickDelta, boolean useFovSetting);

	@Shadow
	public abstract class_11684 method_72911();

	@Shadow
	@Final
	private class_11658 field_61732;

	@Shadow
	public abstract Matrix4f method_22973(float tickDelta);

	@Shadow
	private float field_55871;
	@Shadow
	private float field_55872;
	@Shadow
	protected abstract void method_3198(class_4587 poseStack, float tickDelta);

	@Shadow
	protected abstract void method_3186(class_4587 poseStack, float tickDelta);

	@Shadow
	@Final
	private class_11286 field_60105;

	@Shadow
	@Final
	private class_9920 field_53066;

	@Shadow
	@Final
	private class_4599 field_20948;
	@Shadow
	@Final
	private class_11279 field_60106;

	private static class_10017 previousEntityRenderState;

	@ModifyArg(method = "method_3172", index = 0, at = @At(
			value = "INVOKE",
			target = "Lnet/minecraft/class_759;method_22976(FLnet/minecraft/class_4587;Lnet/minecraft/class_11659;Lnet/minecraft/class_746;I)V"))
	private float freezeTime(float original) {
		if (!ImpactFramesHandler.playing) {
			return original;
		}

		// -1 marks that no value has been captured. drawImpactFrameHud stores the tracker's delta
		// before renderHand reaches this call, so on that path the stored value is simply
		// returned.
		if (ImpactFramesHandler.deltaPartialTick == -1) {
			ImpactFramesHandler.deltaPartialTick = original;
		}

		return ImpactFramesHandler.deltaPartialTick;
	}

	@ModifyExpressionValue(method = "method_3186", at = @At(
			value = "INVOKE",
			target = "Lnet/minecraft/class_11902;method_74205(F)F"))
	private float freezeWalkDistance(float original) {
		if (!ImpactFramesHandler.playing) {
			return original;
		}

		// Captured on the first call while playing. setProjectionMatrix's own method_3186 call
		// also receives this frozen value.
		if (ImpactFramesHandler.walkDistance == -1) {
			ImpactFramesHandler.walkDistance = original;
		}

		return ImpactFramesHandler.walkDistance;
	}

	@ModifyExpressionValue(method = "method_3186", at = @At(
			value = "INVOKE",
			target = "Lnet/minecraft/class_11902;method_74204(F)F"))
	private float freezeBob(float original) {
		if (!ImpactFramesHandler.playing) {
			return original;
		}

		if (ImpactFramesHandler.bob == -1) {
			ImpactFramesHandler.bob = original;
		}

		return ImpactFramesHandler.bob;
	}

	@ModifyExpressionValue(method = "method_3198", at = @At(
			value = "INVOKE",
			target = "Lnet/minecraft/class_1309;method_48157()F"))
	private float freezeHurtDirection(float original) {
		if (!ImpactFramesHandler.playing) {
			return original;
		}

		if (ImpactFramesHandler.hurtDirection == -1) {
			ImpactFramesHandler.hurtDirection = original;
		}

		return ImpactFramesHandler.hurtDirection;
	}

	/**
	 * With no ordinal, every method_15374 call in method_3198 is matched. If there are several,
	 * they all return the one value captured first.
	 */
	@ModifyExpressionValue(method = "method_3198", at = @At(
			value = "INVOKE",
			target = "Lnet/minecraft/class_3532;method_15374(D)F"))
	private float freezeTilt(float original) {
		if (!ImpactFramesHandler.playing) {
			return original;
		}

		if (ImpactFramesHandler.tiltAmount == -1) {
			ImpactFramesHandler.tiltAmount = original;
		}

		return ImpactFramesHandler.tiltAmount;
	}

	// Advances the impact frame clock, excluding time spent paused or outside a level
	@Inject(at = @At(value = "HEAD"), method = "method_3192")
	private void updateTick(CallbackInfo info, @Local(argsOnly = true) class_9779 deltaTracker) {
		if (this.field_4015.field_1687 != null && !this.field_4015.method_1493()) {
			// Ending a pause adds the whole pause to lostMillis. Example: a pause stamped at 10000
			// and resumed at 13000 adds 3000, so tick reads 10000 again and carries on from there.
			if (ImpactFramesHandler.lastPauseTimestamp != -1) {
				ImpactFramesHandler.lostMillis += class_156.method_658() - ImpactFramesHandler.lastPauseTimestamp;
				ImpactFramesHandler.lastPauseTimestamp = -1;
			}
			ImpactFramesHandler.tick = class_156.method_658() - ImpactFramesHandler.lostMillis;
		} else {
			// Only the first paused frame is stamped, so the pause is measured from its start
			// rather than from the latest frame.
			if (ImpactFramesHandler.lastPauseTimestamp == -1) {
				ImpactFramesHandler.lastPauseTimestamp = class_156.method_658();
			}
		}
	}

	/**
	 * The slice limits this to field_1687 reads between the method_53466 call and method_3188.
	 * Only code in that range sees null while playing.
	 */
	@ModifyExpressionValue(
			slice = @Slice(to = @At(value = "INVOKE", target = "Lnet/minecraft/class_757;method_3188(Lnet/minecraft/class_9779;)V"),
			from = @At(value = "INVOKE", target = "Lnet/minecraft/class_310;method_53466()Z")
			),
			at = @At(value = "FIELD", target = "Lnet/minecraft/class_310;field_1687:Lnet/minecraft/class_638;"),
			method = "method_3192")
	private class_638 cancelLevel(class_638 original, @Local(argsOnly = true) class_9779 deltaTracker) {
		if (ImpactFramesHandler.playing) {
			return null;
		}

		return original;
	}

	/**
	 * Skips method_70890 only when playing in cinematic mode; otherwise the call runs normally.
	 */
	@WrapWithCondition(method = "method_3192", at = @At(value = "INVOKE", target = "Lnet/minecraft/class_11228;method_70890(Lcom/mojang/blaze3d/buffers/GpuBufferSlice;)V"))
	private boolean cancelGui(class_11228 instance, GpuBufferSlice gpuBufferSlice) {
		if (ImpactFramesHandler.playing && ImpactFramesHandler.cinematic) {
			return false;
		}

		return true;
	}

	@ModifyExpressionValue(
			at = @At(value = "INVOKE", target = "Lnet/minecraft/class_310;method_18506()Lnet/minecraft/class_4071;"),
			method = "method_3192")
	private class_4071 noOverlay(class_4071 original) {
		if (ImpactFramesHandler.playing && ImpactFramesHandler.cinematic) {
			return null;
		}

		return original;
	}

	/**
	 * Runs just before method_1753. Example: with length 400 and 300 ms left, 300 > 200, so the
	 * white flash is drawn and small_impact is chosen. At 200 ms left or fewer, there is no flash
	 * and large_impact is used.
	 */
	@Inject(at = @At(value = "INVOKE", target = "Lnet/minecraft/class_329;method_1753(Lnet/minecraft/class_332;Lnet/minecraft/class_9779;)V"), method = "method_3192")
	private void drawImpactFrameHud(CallbackInfo info, @Local(argsOnly = true) class_9779 deltaTracker) {
		if (ImpactFramesHandler.playing) {
			double impactFrameTimeLeft = ImpactFramesHandler.endTime - ImpactFramesHandler.tick;

			// Captured here so that freezeTime hands renderHand this same delta.
			if (ImpactFramesHandler.deltaPartialTick == -1) {
				ImpactFramesHandler.deltaPartialTick = deltaTracker.method_60637(true);
			}

			prepareHudRender(deltaTracker);

			if (impactFrameTimeLeft > ImpactFramesHandler.length / 2.0F) {
				WhiteFlashRenderPipeline.instance.extractAndDraw();
			}

			renderHand(deltaTracker);

			if (field_4015.method_53466() && field_4015.field_1687 != null) {
				renderEntity(deltaTracker);
			}

			// Called after the hand and entity submissions, and before the post-effect chain is
			// applied to field_4015's method_1522 target.
			field_20948.method_23000().method_22993();

			if (impactFrameTimeLeft > ImpactFramesHandler.length / 2.0F) {
				class_279 chain = this.field_4015.method_62887().method_62941(class_2960.method_60655("impact-frames", "small_impact"), class_9960.field_53902);
				chain.method_1258(this.field_4015.method_1522(), this.field_53066);
			} else {
				class_279 chain = this.field_4015.method_62887().method_62941(class_2960.method_60655("impact-frames", "large_impact"), class_9960.field_53902);
				chain.method_1258(this.field_4015.method_1522(), this.field_53066);
			}
		}
	}

	/**
	 * While playing, cancelling at the method_3252 call skips that call and the rest of
	 * method_3182 on every frame. This includes the frame where tick passes endTime and playing is
	 * cleared.
	 */
	@Inject(at = @At(
		value = "INVOKE",
		target = "Lnet/minecraft/class_761;method_3252(Lnet/minecraft/class_4184;)V"),
		method = "method_3182",
		cancellable = true)
	private void updateFrameData(CallbackInfo ci) {
		if (ImpactFramesHandler.playing) {
			if (ImpactFramesHandler.tick > ImpactFramesHandler.endTime) {
				ImpactFramesHandler.playing = false;
				ImpactFrames.LOGGER.info("Impact frames stopped");
			}

			ci.cancel();
		}
	}

	/**
	 * Sets the projection from the window's method_4489 and method_4506 sizes, with an FOV from
	 * method_3196 where useFovSetting is false.
	 */
	private void prepareHudRender(class_9779 deltaTracker) {
		float tickDelta = deltaTracker.method_60637(true);
		RenderSystem.setProjectionMatrix(this.field_60106.method_71095(
			this.field_4015.method_22683().method_4489(),
			this.field_4015.method_22683().method_4506(),
			this.method_3196(this.field_18765, tickDelta, false)
		), class_10366.field_54953);
	}

	public void renderHand(class_9779 deltaTracker) {
		float tickDelta = deltaTracker.method_60637(true);

		// conjugate(dest) writes into the new quaternion, so the camera's own rotation is left
		// untouched.
		Quaternionf rotation = this.field_18765.method_23767().conjugate(new Quaternionf());
		Matrix4f rotationMatrix = new Matrix4f().rotation(rotation);
		// Sleeping is true only when the camera entity is a class_1309 whose method_6113 returns
		// true.
		boolean sleeping = this.field_4015.method_1560() instanceof class_1309 livingEntity && livingEntity.method_6113();

		method_3172(tickDelta, sleeping, rotationMatrix);
	}

	//renderLevel but just for the one frame
	public void renderEntity(class_9779 deltaTracker) {
		if (ImpactFramesHandler.targetEntity == null) {
			return;
		}

		class_898 entityRenderDispatcher = field_4015.method_1561();
		class_11684 featureRenderDispatcher = method_72911();

		float tickDelta = deltaTracker.method_60637(false);

		// Captured once. These assignments copy references to field_61732's current position and
		// rotation objects, not their values.
		if (ImpactFramesHandler.cameraRenderState == null) {
			ImpactFramesHandler.cameraRenderState = new class_12075();
			ImpactFramesHandler.cameraRenderState.field_63078 = field_61732.field_63082.field_63078;
			ImpactFramesHandler.cameraRenderState.field_63081 = field_61732.field_63082.field_63081;
		}

		// A fresh copy is made each frame because conjugate() below changes its quaternion in
		// place. Applying it to the stored state would flip the stored rotation on every call.
		class_12075 cameraRenderState = new class_12075();
		cameraRenderState.field_63078 = new class_243(
				ImpactFramesHandler.cameraRenderState.field_63078.field_1352, ImpactFramesHandler.cameraRenderState.field_63078.field_1351, ImpactFramesHandler.cameraRenderState.field_63078.field_1350
		);
		cameraRenderState.field_63081 = new Quaternionf(
				ImpactFramesHandler.cameraRenderState.field_63081.x, ImpactFramesHandler.cameraRenderState.field_63081.y, ImpactFramesHandler.cameraRenderState.field_63081.z, ImpactFramesHandler.cameraRenderState.field_63081.w
		);

		// The entity's render state is extracted once, with a delta from method_60637(false), and
		// reused unchanged on later frames.
		if (ImpactFramesHandler.entityRenderState == null) {
			ImpactFramesHandler.entityRenderState = entityRenderDispatcher.method_72977(ImpactFramesHandler.targetEntity, tickDelta);
		}

		class_10017 state = ImpactFramesHandler.entityRenderState;
		state.field_53335 = false;

		class_4587 pose = new class_4587();

		class_243 camPos = cameraRenderState.field_63078;

		pose.method_22907(cameraRenderState.field_63081.conjugate());

		this.setProjectionMatrix(tickDelta);
		// The position is passed relative to the frozen camera: the state's coordinates minus
		// camPos on each axis.
		entityRenderDispatcher.method_72976(
			state,
			ImpactFramesHandler.cameraRenderState,
			state.field_53325 - camPos.field_1352,
			state.field_53326 - camPos.field_1351,
			state.field_53327 - camPos.field_1350,
			pose,
			featureRenderDispatcher.method_73003()
		);
		featureRenderDispatcher.method_73002();
	}

	private void setProjectionMatrix(float tickDelta) {
		// Built once and cached in the handler; later calls only reapply it.
		if (ImpactFramesHandler.projectionMatrix == null) {
			class_746 clientPlayer = field_4015.field_1724;
			float fov = method_3196(field_18765, tickDelta, true);
			Matrix4f matrix4f = this.method_22973(fov);
			class_4587 poseStack = new class_4587();
			// method_3198, and method_3186 when the option is enabled, pass through the freeze
			// hooks above. The cached matrix therefore includes the frozen hurt, tilt, walk and
			// bob values.
			this.method_3198(poseStack, this.field_18765.method_55437());
			if (this.field_4015.field_1690.method_42448().method_41753()) {
				this.method_3186(poseStack, this.field_18765.method_55437());
			}

			matrix4f.mul(poseStack.method_23760().method_23761());
			float multiplier = this.field_4015.field_1690.method_42453().method_41753().floatValue();
			float portalIntensity = class_3532.method_16439(tickDelta, clientPlayer.field_44912, clientPlayer.field_44911);
			float effectStrength = clientPlayer.method_66279(class_1294.field_5916, tickDelta);
			// Takes the stronger of the interpolated portal value and the method_66279 strength,
			// times the option value squared. A result of zero or below leaves the matrix
			// undistorted.
			float distortion = Math.max(portalIntensity, effectStrength) * multiplier * multiplier;
			if (distortion > 0.0F) {
				// Example: distortion = 1 gives scale = 5/6 - 0.04 ≈ 0.793, squared ≈ 0.629, so x is
				// stretched by about 1.59.
				float scale = 5.0F / (distortion * distortion + 5.0F) - distortion * 0.04F;
				scale *= scale;
				Vector3f vector3f = new Vector3f(0.0F, class_3532.field_15724 / 2.0F, class_3532.field_15724 / 2.0F);
				// Rotating by angle, scaling x by 1/scale, then rotating back stretches along an
				// axis that turns with field_55871 + tickDelta * field_55872, converted from
				// degrees to radians.
				float angle = (this.field_55871 + tickDelta * this.field_55872) * (float) (Math.PI / 180.0);
				matrix4f.rotate(angle, vector3f);
				matrix4f.scale(1.0F / scale, 1.0F, 1.0F);
				matrix4f.rotate(-angle, vector3f);
			}

			ImpactFramesHandler.projectionMatrix = matrix4f;
		}

		// Each call passes the cached matrix through field_60105.method_71123 before setting it.
		RenderSystem.setProjectionMatrix(this.field_60105.method_71123(ImpactFramesHandler.projectionMatrix), class_10366.field_54953);
	}

	/**
	 * Releases the white flash pipeline when class_757 closes.
	 */
	@Inject(method = "close", at = @At("RETURN"))
	private void onClose(CallbackInfo ci) {
		WhiteFlashRenderPipeline.instance.close();
	}
}
