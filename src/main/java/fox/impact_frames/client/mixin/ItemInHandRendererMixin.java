/*
 * Freezes class_759's held-item rendering during an impact frame. setAttackValue and setArmHeight
 * record the live value on every frame while not playing. On the first playing call, when the
 * handler field is -1, they store that recorded value, so the frozen pose comes from the last
 * frame before playing. The first and last rotationDegrees calls in method_22976 become
 * zero-degree rotations. render draws a cached class_10444 instead of running the original method.
 */
package fox.impact_frames.client.mixin;

import com.llamalad7.mixinextras.injector.ModifyExpressionValue;

import fox.impact_frames.client.ImpactFramesHandler;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_10442;
import net.minecraft.class_10444;
import net.minecraft.class_11659;
import net.minecraft.class_1309;
import net.minecraft.class_1799;
import net.minecraft.class_4587;
import net.minecraft.class_4608;
import net.minecraft.class_759;
import net.minecraft.class_7833;
import net.minecraft.class_811;

import org.joml.Quaternionf;
import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.ModifyArg;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Environment(EnvType.CLIENT)
@Mixin(class_759.class)
public abstract class ItemInHandRendererMixin {
	@Shadow
	@Final
	private class_10442 field_55548;

	/**
	 * Static, so shared by every class_759 instance; they hold the last values seen while not
	 * playing.
	 */
	private static float attackAnimOld = 0, armHeightOld = 0;

	/**
	 * Leaves field_4321 contexts and non-playing frames alone; otherwise it always cancels, so an
	 * empty stack draws nothing. The render state is built from the first non-empty stack seen and
	 * reused for every later call, whatever stack or entity is passed.
	 */
	@Inject(method = "method_3233", at = @At("HEAD"), cancellable = true)
	public void render(class_1309 livingEntity, class_1799 itemStack, class_811 itemDisplayContext, class_4587 poseStack, class_11659 submitNodeCollector, int light, CallbackInfo ci) {
		if (!ImpactFramesHandler.playing) {
			return;
		}

		if (itemDisplayContext == class_811.field_4321) {
			return;
		}

		if (!itemStack.method_7960()) {
			if (ImpactFramesHandler.itemStackRenderState == null) {
				class_10444 itemStackRenderState = new class_10444();
				// The last argument adds the context's ordinal to method_5628, e.g. 42 + ordinal 3
				// gives 45.
				this.field_55548.method_65598(itemStackRenderState, itemStack, itemDisplayContext, livingEntity.method_73183(), livingEntity, livingEntity.method_5628() + itemDisplayContext.ordinal());
				ImpactFramesHandler.itemStackRenderState = itemStackRenderState;
			}

			ImpactFramesHandler.itemStackRenderState.method_65604(poseStack, submitNodeCollector, light, class_4608.field_21444, 0);
		}

		ci.cancel();
	}

	@ModifyExpressionValue(method = "method_22976", at = @At(
			value = "INVOKE",
			target = "Lnet/minecraft/class_746;method_6055(F)F"))
	public float setAttackValue(float original) {
		if (!ImpactFramesHandler.playing) {
			attackAnimOld = original;
			return original;
		}

		// If playing began before any non-playing call, attackAnimOld is still 0, and 0 is what
		// gets frozen.
		if (ImpactFramesHandler.attackAnim == -1) {
			ImpactFramesHandler.attackAnim = attackAnimOld;
		}

		return ImpactFramesHandler.attackAnim;
	}

	/**
	 * Only the first and last matching rotationDegrees calls are replaced, each by a zero-degree
	 * rotation about a fixed axis; any calls between them still run.
	 */
	@ModifyExpressionValue(method = "method_22976", at = @At(
			value = "INVOKE:FIRST",
			target = "Lnet/minecraft/class_7833;rotationDegrees(F)Lorg/joml/Quaternionf;"))
	public Quaternionf freezeXBob(Quaternionf original) {
		if (!ImpactFramesHandler.playing) return original;
		return class_7833.field_40714.rotationDegrees(0);
	}

	@ModifyExpressionValue(method = "method_22976", at = @At(
			value = "INVOKE:LAST",
			target = "Lnet/minecraft/class_7833;rotationDegrees(F)Lorg/joml/Quaternionf;"))
	public Quaternionf freezeYBob(Quaternionf original) {
		if (!ImpactFramesHandler.playing) return original;
		return class_7833.field_40716.rotationDegrees(0);
	}


	/**
	 * Index 6 is the float after the class_1799 argument of method_3228, and only the first such
	 * call is changed.
	 */
	@ModifyArg(method = "method_22976", at = @At(
			value = "INVOKE:FIRST",
			target = "Lnet/minecraft/class_759;method_3228(Lnet/minecraft/class_742;FFLnet/minecraft/class_1268;FLnet/minecraft/class_1799;FLnet/minecraft/class_4587;Lnet/minecraft/class_11659;I)V"), index = 6)
	public float setArmHeight(float original) {
		if (!ImpactFramesHandler.playing) {
			armHeightOld = original;
			return original;
		}

		if (ImpactFramesHandler.armHeight == -1) {
			ImpactFramesHandler.armHeight = armHeightOld;
		}

		return ImpactFramesHandler.armHeight;
	}
}
