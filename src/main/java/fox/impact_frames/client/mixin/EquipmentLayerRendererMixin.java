/*
 * While ImpactFramesHandler.playing is set, method_64078 sees false from every method_7958 call
 * and null from every method_58694 call on its stacks. When not playing, both results pass through
 * unchanged. Both hooks check playing on every call, so the change starts and ends on the same
 * frame as the flag.
 */
package fox.impact_frames.client.mixin;

import com.llamalad7.mixinextras.injector.ModifyExpressionValue;

import fox.impact_frames.client.ImpactFramesHandler;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_10197;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;

@Environment(EnvType.CLIENT)
@Mixin(class_10197.class)
public abstract class EquipmentLayerRendererMixin {
	@ModifyExpressionValue(at = @At(value = "INVOKE", target = "Lnet/minecraft/class_1799;method_7958()Z"), method = "method_64078")
	public boolean overrideFoil(boolean original) {

		if (ImpactFramesHandler.playing) {
			return false;
		}

		return original;
	}

	@ModifyExpressionValue(at = @At(value = "INVOKE", target = "Lnet/minecraft/class_1799;method_58694(Lnet/minecraft/class_9331;)Ljava/lang/Object;"), method = "method_64078")
	public Object overrideTrim(Object original) {

		if (ImpactFramesHandler.playing) {
			return null;
		}

		return original;
	}
}
