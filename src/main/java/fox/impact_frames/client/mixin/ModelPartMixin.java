/*
 * While ImpactFramesHandler.playing is set, this overrides two int arguments of each method_23919
 * vertex call made by class_630.class_628.method_32089. Index 7 becomes a fixed packed value and
 * index 6 becomes class_4608.field_21444. When not playing, both keep their original values.
 */
package fox.impact_frames.client.mixin;

import fox.impact_frames.client.ImpactFramesHandler;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_4608;
import net.minecraft.class_630;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.ModifyArg;

@Environment(EnvType.CLIENT)
@Mixin(class_630.class_628.class)
public abstract class ModelPartMixin {

    @ModifyArg(method = "method_32089", at = @At(
            value = "INVOKE",
            target = "Lnet/minecraft/class_4588;method_23919(FFFIFFIIFFF)V"
    ), index = 7)
    private int setLight(int original) {
        if (ImpactFramesHandler.playing) {
            // (15 << 20) | (15 << 4) = 15728640 | 240 = 15728880. The value 15 sits in bits 20-23
            // and again in bits 4-7.
            return (15 << 20) | (15 << 4);
        }
        return original;
    }

    @ModifyArg(method = "method_32089", at = @At(
            value = "INVOKE",
            target = "Lnet/minecraft/class_4588;method_23919(FFFIFFIIFFF)V"
    ), index = 6)
    private int setOverlay(int original) {
        if (ImpactFramesHandler.playing) {
            return class_4608.field_21444;
        }
        return original;
    }

}
