/*
 * Injects into the class_310 constructor and, once it finishes, publishes its field_1690 options
 * through a static field on ImpactFramesOptionsScreen.
 */
package fox.impact_frames.client.mixin.optionsMixin;

import fox.impact_frames.client.ImpactFramesOptionsScreen;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_310;
import net.minecraft.class_315;
import net.minecraft.class_542;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Applied only in the client environment.
 */
@Environment(EnvType.CLIENT)
@Mixin(class_310.class)
public abstract class MinecraftMixin {

    @Shadow @Final public class_315 field_1690;

    // Hands the client's game options to the options screen once the client is constructed.
    @Inject(method = "<init>", at = @At("TAIL"))
    private void storeOptions(class_542 gameConfig, CallbackInfo ci) {
        // Injecting at TAIL means the constructor has already assigned field_1690, so the stored
        // reference is the final one.
        ImpactFramesOptionsScreen.options = this.field_1690;
    }
}
