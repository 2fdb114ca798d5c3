/*
 * Once the class_310 constructor has finished, this publishes its class_315 options instance in
 * the static ImpactFramesOptionsScreen.options field. TAIL is needed because field_1690 is final
 * and is only assigned during construction, so an earlier injection point could store null.
 */
package fox.impact_frames.client.mixin;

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

@Environment(EnvType.CLIENT)
@Mixin(class_310.class)
public abstract class MinecraftMixin {

    @Shadow @Final public class_315 field_1690;

    @Inject(method = "<init>", at = @At("TAIL"))
    private void storeOptions(class_542 gameConfig, CallbackInfo ci) {
        ImpactFramesOptionsScreen.options = field_1690;
    }

}
