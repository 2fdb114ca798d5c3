/*
 * While ImpactFramesHandler.playing is set, this mixin takes over class_759's method_3228. It
 * captures each hand's item once into a class_10444 kept in ImpactFramesHandler and redraws it
 * from that copy every frame, or captures it again each frame when the trigger has noFreeze. The
 * other hooks all sit in method_22976. While not playing they record the attack value and arm
 * height; once playing they replay those last values and zero the bob rotations, so the hand holds
 * still. Handler fields that hold -1 or null are filled on the next playing frame.
 */
package fox.impact_frames.client.mixin.renderMixins;

import com.llamalad7.mixinextras.injector.ModifyExpressionValue;

import fox.impact_frames.client.ImpactFramesHandler;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_10442;
import net.minecraft.class_10444;
import net.minecraft.class_11659;
import net.minecraft.class_12152;
import net.minecraft.class_1268;
import net.minecraft.class_1306;
import net.minecraft.class_1799;
import net.minecraft.class_4587;
import net.minecraft.class_4608;
import net.minecraft.class_742;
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
    /**
     * Used at the capture step to fill a new class_10444 from the held stack through method_65598.
     */
    @Shadow
    @Final
    private class_10442 field_55548;

    /**
     * Called only for the main hand, when its stored state fails the method_65606 check and the
     * player is not method_5767.
     */
    @Shadow
    protected abstract void method_3219(class_4587 poseStack, class_11659 submitNodeCollector, int lightCoords, float armHeight, float interpolatedPitch, class_1306 arm);

    /**
     * Together with method_3224 below, used only by transformItem to rebuild the hand's pose
     * before a stored item is drawn.
     */
    @Shadow
    protected abstract void method_65816(float attackValue, class_4587 poseStack, int invert, class_1306 arm);

    @Shadow
    protected abstract void method_3224(class_4587 poseStack, class_1306 arm, float equippedProgress);

    /**
     * Runs at the head of method_3228. When playing it always cancels, so the original body never
     * draws; when not playing it does nothing.
     */
    @Inject(method = "method_3228", at = @At("HEAD"), cancellable = true)
    public void overrideRender(
            class_742 abstractClientPlayer,
            float frameInterp,
            float xRot,
            class_1268 interactionHand,
            float attackValue,
            class_1799 itemStack,
            float armHeight,
            class_4587 poseStack,
            class_11659 submitNodeCollector,
            int lightCoords,
            CallbackInfo ci) {
        if (ImpactFramesHandler.playing) {
            boolean isMainHand = interactionHand == class_1268.field_5808;
            // The main hand sits on the player's method_6068() arm, and the off-hand on the arm
            // that value's method_5928() returns.
            class_1306 arm = isMainHand ? abstractClientPlayer.method_6068() : abstractClientPlayer.method_6068().method_5928();
            // invert is 1 for the field_6183 arm, whichever hand is on it; the other arm mirrors
            // the swing with -1.
            int invert = arm == class_1306.field_6183 ? 1 : -1;
            // Capture happens when this hand's stored state is null or the trigger has noFreeze.
            // For example, on the first playing frame the main-hand state is null and is built; on
            // later frames it is reused, so the item stays as it was. With noFreeze it is rebuilt
            // every frame for both hands.
            if ((ImpactFramesHandler.itemStackRenderState == null && isMainHand)
                    || (ImpactFramesHandler.offhandItemStackRenderState == null && !isMainHand)
                    || ImpactFramesHandler.currentTrigger.noFreeze) {
                // For an empty stack, a new class_10444 with nothing filled in is stored instead.
                // This keeps the null check above from firing again, and the method_65606 test
                // below then picks the arm branch.
                if (!itemStack.method_7960()) {
                    class_10444 itemStackRenderState = new class_10444();
                    // The arm picks the display context: field_6183 gets field_4322, any other arm
                    // gets field_4321.
                    class_811 context = arm == class_1306.field_6183 ? class_811.field_4322 : class_811.field_4321;
                    // The stack passed in is the method_7972() result. The last argument adds the
                    // context's ordinal to the player's method_5628(), so the two contexts get
                    // different values.
                    this.field_55548.method_65598(itemStackRenderState, itemStack.method_7972(), context, abstractClientPlayer.method_73183(), abstractClientPlayer, abstractClientPlayer.method_5628() + context.ordinal());
                    if (isMainHand) ImpactFramesHandler.itemStackRenderState = itemStackRenderState;
                    else ImpactFramesHandler.offhandItemStackRenderState = itemStackRenderState;
                } else {
                    if (isMainHand) ImpactFramesHandler.itemStackRenderState = new class_10444();
                    else ImpactFramesHandler.offhandItemStackRenderState = new class_10444();
                }
            }

            // This push is paired with the pop below, so transformItem's changes stay off the
            // caller's pose stack.
            poseStack.method_22903(); // PUSH

            // Hand render
            if (isMainHand) {
                if (!ImpactFramesHandler.itemStackRenderState.method_65606()) {
                    transformItem(poseStack, arm, armHeight, attackValue, invert, itemStack);
                    // Draws with the constant 15728880 instead of the lightCoords parameter, so
                    // the frozen item ignores the light passed in.
                    ImpactFramesHandler.itemStackRenderState.method_65604(poseStack, submitNodeCollector, 15728880, class_4608.field_21444, 0);
                } else if (!abstractClientPlayer.method_5767()) {
                    this.method_3219(poseStack, submitNodeCollector, lightCoords, armHeight, attackValue, arm);
                }
            } else {
                // The off-hand has no arm fallback: when its stored state fails the check, nothing
                // is drawn for it.
                if (!ImpactFramesHandler.offhandItemStackRenderState.method_65606()) {
                    transformItem(poseStack, arm, armHeight, attackValue, invert, itemStack);
                    ImpactFramesHandler.offhandItemStackRenderState.method_65604(poseStack, submitNodeCollector, 15728880, class_4608.field_21444, 0);
                }
            }

            poseStack.method_22909(); // POP
            // Cancelling after the pop stops the original method_3228 from drawing the hand a
            // second time.
            ci.cancel();
        }
    }

    /**
     * Applies method_3224 with the possibly frozen armHeight, then a swing chosen by the stack's
     * method_75218().comp_4975(). field_63398 and field_63399 use method_65816, field_63400 uses
     * class_12152.method_75391, and any other value adds no swing.
     */
    private void transformItem(class_4587 poseStack, class_1306 arm, float armHeight, float attackValue, int invert, class_1799 itemStack) {
        this.method_3224(poseStack, arm, armHeight);
        switch (itemStack.method_75218().comp_4975()) {
            case field_63398, field_63399 -> this.method_65816(attackValue, poseStack, invert, arm);
            case field_63400 -> class_12152.method_75391(attackValue, poseStack, invert, arm);
        }
    }

    /**
     * These static fields hold the last value seen while not playing, and they are shared by every
     * instance. The -1 rule in the hooks below copies them into ImpactFramesHandler.
     */
    private static float attackAnimOld = 0F;
    private static float armHeightOld = 0F;
    private static float offhandAttackAnimOld = 0F;
    private static float offhandArmHeightOld = 0F;

    // Hand position freeze
    @ModifyExpressionValue(method = "method_22976", at = @At(value = "INVOKE", target = "Lnet/minecraft/class_746;method_6055(F)F"))
    public float setAttackValue(float original) {
        // Example: while not playing, an original of 0.4 is stored in attackAnimOld and passed
        // through. On the first frozen frame ImpactFramesHandler.attackAnim is -1, so it takes
        // 0.4, and 0.4 is returned each frame until that field changes. With noFreeze the handler
        // field just follows the live value.
        if (!ImpactFramesHandler.playing) {
            attackAnimOld = original;
            return original;
        }
        if (ImpactFramesHandler.currentTrigger.noFreeze) {
            ImpactFramesHandler.attackAnim = original;
            return original;
        }
        if (ImpactFramesHandler.attackAnim == -1F) ImpactFramesHandler.attackAnim = attackAnimOld;
        return ImpactFramesHandler.attackAnim;
    }
    @ModifyExpressionValue(method = "method_22976", at = @At(value = "INVOKE", target = "Lnet/minecraft/class_746;method_6055(F)F"))
    public float setOffhandAttackValue(float original) {
        if (!ImpactFramesHandler.playing) {
            offhandAttackAnimOld = original;
            return original;
        }
        if (ImpactFramesHandler.currentTrigger.noFreeze) {
            ImpactFramesHandler.offhandAttackAnim = original;
            return original;
        }
        if (ImpactFramesHandler.offhandAttackAnim == -1F) ImpactFramesHandler.offhandAttackAnim = offhandAttackAnimOld;
        return ImpactFramesHandler.offhandAttackAnim;
    }
    @ModifyExpressionValue(method = "method_22976", at = @At(value = "INVOKE", target = "Lnet/minecraft/class_7833;rotationDegrees(F)Lorg/joml/Quaternionf;"))
    public Quaternionf freezeXBob(Quaternionf original) {
        // While frozen, each hooked rotationDegrees result is replaced by a zero-degree rotation
        // about class_7833.field_40714, so it adds no turn.
        if (!ImpactFramesHandler.playing || ImpactFramesHandler.currentTrigger.noFreeze) return original;
        return class_7833.field_40714.rotationDegrees(0);
    }
    @ModifyExpressionValue(method = "method_22976", at = @At(value = "INVOKE", target = "Lnet/minecraft/class_7833;rotationDegrees(F)Lorg/joml/Quaternionf;"))
    public Quaternionf freezeYBob(Quaternionf original) {
        // Same as freezeXBob, but the zero rotation is about class_7833.field_40716.
        if (!ImpactFramesHandler.playing || ImpactFramesHandler.currentTrigger.noFreeze) return original;
        return class_7833.field_40716.rotationDegrees(0);
    }

    // Hand position freeze
    @ModifyArg(method = "method_22976", at = @At(value = "INVOKE:FIRST", target = "Lnet/minecraft/class_759;method_3228(Lnet/minecraft/class_742;FFLnet/minecraft/class_1268;FLnet/minecraft/class_1799;FLnet/minecraft/class_4587;Lnet/minecraft/class_11659;I)V"), index = 6)
    public float setArmHeight(float original) {
        // Index 6 is method_3228's armHeight parameter, which is the value overrideRender
        // receives. FIRST picks the first call site in method_22976; setOffhandArmHeight takes the
        // LAST one.
        if (!ImpactFramesHandler.playing) {
            armHeightOld = original;
            return original;
        }
        if (ImpactFramesHandler.currentTrigger.noFreeze) {
            ImpactFramesHandler.armHeight = original;
            return original;
        }
        if (ImpactFramesHandler.armHeight == -1F) ImpactFramesHandler.armHeight = armHeightOld;
        return ImpactFramesHandler.armHeight;
    }
    @ModifyArg(method = "method_22976", at = @At(value = "INVOKE:LAST", target = "Lnet/minecraft/class_759;method_3228(Lnet/minecraft/class_742;FFLnet/minecraft/class_1268;FLnet/minecraft/class_1799;FLnet/minecraft/class_4587;Lnet/minecraft/class_11659;I)V"), index = 6)
    public float setOffhandArmHeight(float original) {
        // This applies the same record, follow and replay cases as setArmHeight to the last
        // method_3228 call, using the off-hand fields.
        if (!ImpactFramesHandler.playing) {
            offhandArmHeightOld = original;
            return original;
        }
        if (ImpactFramesHandler.currentTrigger.noFreeze) {
            ImpactFramesHandler.offhandArmHeight = original;
            return original;
        }
        if (ImpactFramesHandler.offhandArmHeight == -1F) ImpactFramesHandler.offhandArmHeight = offhandArmHeightOld;
        return ImpactFramesHandler.offhandArmHeight;
    }


}
