/*
 * Replaces the boolean result of method_5851 on class_1297 with false whenever
 * ImpactFramesHandler.playing is set, and otherwise passes the game's own result through
 * unchanged.
 */
package fox.impact_frames.client.mixin.renderMixins;

import com.llamalad7.mixinextras.injector.ModifyReturnValue;

import fox.impact_frames.client.ImpactFramesHandler;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1297;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;

@Environment(EnvType.CLIENT)
@Mixin(class_1297.class)
public class EntityMixin {

    @ModifyReturnValue(method = "method_5851", at = @At("RETURN"))
    private boolean overrideRender(boolean original) {
        if (ImpactFramesHandler.playing) return false;
        return original;
    }
}
