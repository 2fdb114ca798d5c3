/*
 * Declares a client-only mixin targeting class_8143; its body adds no fields, methods or
 * injections.
 */
package fox.impact_frames.client.mixin.hitDetectionMixins;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_8143;

import org.spongepowered.asm.mixin.Mixin;

/**
 * The client environment marker means Fabric strips this class when running on a dedicated server.
 */
@Environment(value= EnvType.CLIENT)
@Mixin(class_8143.class)
public class ClientboundDamageEventPacketMixin {
}
