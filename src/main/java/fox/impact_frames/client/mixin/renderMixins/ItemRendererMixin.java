/*
 * Inside class_918's method_62476, while ImpactFramesHandler.playing is set and the display
 * context is not class_811.field_4317, this swaps the class_1921 handed to method_23181 and
 * method_71138. The replacement is a white type from ImpactFramesHandler.whiteFromTexture. A
 * lazily built map chooses it, and types missing from the map pass through unchanged. The fourth
 * argument of method_23181 is also forced to false.
 */
package fox.impact_frames.client.mixin.renderMixins;

import com.llamalad7.mixinextras.sugar.Local;

import fox.impact_frames.client.ImpactFramesHandler;

import java.util.Map;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1059;
import net.minecraft.class_1921;
import net.minecraft.class_4722;
import net.minecraft.class_811;
import net.minecraft.class_918;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.ModifyArg;

@Environment(EnvType.CLIENT)
@Mixin(class_918.class)
public abstract class ItemRendererMixin {

    /**
     * Maps each listed class_4722 type to a white type. Several keys share one texture, so they
     * get white types from the same texture.
     */
    private static Map<class_1921, class_1921> whiteSheets;
    /**
     * This is true for every context except class_811.field_4317, which is never whitened.
     */
    private static boolean isWorld(class_811 type) {
        return type != class_811.field_4317;
    }

    @ModifyArg(method = "method_62476", at = @At(value = "INVOKE", target = "Lnet/minecraft/class_918;method_23181(Lnet/minecraft/class_4597;Lnet/minecraft/class_1921;ZZ)Lnet/minecraft/class_4588;"), index = 1)
    private static class_1921 overrideType(class_1921 original, @Local(argsOnly = true) class_811 type) {
        // The map is built on the first call rather than at class load. Map.ofEntries rejects
        // duplicate or null keys and null values, so each listed key must be a distinct non-null
        // type.
        if (whiteSheets == null) {
            whiteSheets = Map.ofEntries(
                    // spotless:off
                    // Replace items
                    Map.entry(class_4722.method_24059(), ImpactFramesHandler.whiteFromTexture(class_4722.field_21706)),
                    Map.entry(class_4722.method_24067(), ImpactFramesHandler.whiteFromTexture(class_4722.field_21707)),
                    Map.entry(class_4722.method_24069(), ImpactFramesHandler.whiteFromTexture(class_4722.field_21705)),
                    Map.entry(class_4722.method_24070(), ImpactFramesHandler.whiteFromTexture(class_4722.field_21704)),
                    Map.entry(class_4722.method_24071(), ImpactFramesHandler.whiteFromTexture(class_4722.field_21708)),
                    Map.entry(class_4722.method_24072(), ImpactFramesHandler.whiteFromTexture(class_4722.field_21709)),
                    Map.entry(class_4722.method_48480(true), ImpactFramesHandler.whiteFromTexture(class_4722.field_42071)),
                    Map.entry(class_4722.method_48480(false), ImpactFramesHandler.whiteFromTexture(class_4722.field_42071)),
                    // Replace blocks
                    Map.entry(class_4722.method_24073(), ImpactFramesHandler.whiteFromTexture(class_1059.field_5275)),
                    Map.entry(class_4722.method_24074(), ImpactFramesHandler.whiteFromTexture(class_1059.field_5275)),
                    Map.entry(class_4722.method_29382(), ImpactFramesHandler.whiteFromTexture(class_1059.field_64467)),
                    Map.entry(class_4722.method_76545(), ImpactFramesHandler.whiteFromTexture(class_1059.field_5275))
            );
        }

        // Example: when playing outside field_4317 with original equal to
        // class_4722.method_24059(), the white type made from field_21706 is returned. Any
        // unlisted type passes through.
        if (ImpactFramesHandler.playing && isWorld(type)) {
            if (whiteSheets.containsKey(original)) return whiteSheets.get(original);
        }
        return original;
    }

    @ModifyArg(method = "method_62476", at = @At(value = "INVOKE",
            target = "Lnet/minecraft/class_918;method_71138(Lnet/minecraft/class_4597;Lnet/minecraft/class_1921;Lnet/minecraft/class_4587$class_4665;)Lnet/minecraft/class_4588;"), index = 1)
    private static class_1921 overrideSpecialType(class_1921 original, @Local(argsOnly = true) class_811 type) {
        // whiteSheets is built by overrideType, so it is called first when this runs before it.
        if (whiteSheets == null) overrideType(original, type);
        // The same lookup as overrideType, applied to the render type of the method_71138 call.
        if (ImpactFramesHandler.playing && isWorld(type)) {
            if (whiteSheets.containsKey(original)) return whiteSheets.get(original);
        }
        return original;
    }

    @ModifyArg(method = "method_62476", at = @At(value = "INVOKE", target = "Lnet/minecraft/class_918;method_23181(Lnet/minecraft/class_4597;Lnet/minecraft/class_1921;ZZ)Lnet/minecraft/class_4588;"), index = 3)
    private static boolean noFoil(boolean original, @Local(argsOnly = true) class_811 type) {
        // Index 3 is the second boolean of method_23181. While playing it is forced to false for
        // every context except field_4317.
        if (ImpactFramesHandler.playing && isWorld(type)) return false;
        return original;
    }
}
