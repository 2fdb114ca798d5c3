/*
 * After method_11117 finishes handling a class_2724 packet, this copies the client instance's
 * field_1724 into ImpactFramesHandler.localPlayer. The handler's static reference then matches the
 * player object present once that packet has been processed.
 */
package fox.impact_frames.client.mixin;

import fox.impact_frames.client.ImpactFramesHandler;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2724;
import net.minecraft.class_310;
import net.minecraft.class_634;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Environment(EnvType.CLIENT)
@Mixin(class_634.class)
public abstract class ClientPacketListenerMixin {
	@Inject(method = "method_11117", at = @At("TAIL"))
	private void refreshLocalPlayer(class_2724 clientboundRespawnPacket, CallbackInfo ci) {
		ImpactFramesHandler.localPlayer = class_310.method_1551().field_1724;
	}
}
