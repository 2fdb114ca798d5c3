/*
 * Inside class_10509's method_65707, while ImpactFramesHandler.playing is set and the display
 * context is not class_811.field_4317, this swaps the class_1921 at index 2 of the
 * class_11659.method_73494 call for a white type.
 */
package fox.impact_frames.client.mixin.renderMixins;

import com.llamalad7.mixinextras.sugar.Local;

import fox.impact_frames.client.ImpactFramesHandler;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_10509;
import net.minecraft.class_1088;
import net.minecraft.class_1921;
import net.minecraft.class_811;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.ModifyArg;

@Environment(EnvType.CLIENT)
@Mixin(class_10509.class)
public abstract class ShieldSpecialRendererMixin {

    @ModifyArg(method = "method_65707", at = @At(value = "INVOKE", target = "Lnet/minecraft/class_11659;method_73494(Lnet/minecraft/class_630;Lnet/minecraft/class_4587;Lnet/minecraft/class_1921;IILnet/minecraft/class_1058;ZZILnet/minecraft/class_11683$class_11792;I)V"), index = 2)
    private class_1921 overrideRenderType(class_1921 original, @Local(argsOnly = true) class_811 itemDisplayContext) {
        if (ImpactFramesHandler.playing && itemDisplayContext != class_811.field_4317) {
            // There is no lookup table here: whatever type was passed, the result is the white
            // type built from class_1088.field_21558.method_24144(). The display context is read
            // from method_65707's own arguments.
            return ImpactFramesHandler.whiteFromTexture(class_1088.field_21558.method_24144());
        }
        return original;
    }

}
