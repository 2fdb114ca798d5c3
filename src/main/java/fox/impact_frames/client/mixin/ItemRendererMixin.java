/*
 * Swaps the render type and a boolean flag that method_62476 passes to its buffer lookups, while
 * ImpactFramesHandler.playing is set and the display context is anything other than
 * class_811.field_4317. Two static maps are built once, on first use. They pair each listed stock
 * render type from class_4722 with a black and a white override from TextureOverridesManager. Both
 * render-type injectors share these maps and one timing rule: black while more than half of
 * ImpactFramesHandler.length remains before endTime, white after that. Render types that are not
 * map keys pass through unchanged.
 */
package fox.impact_frames.client.mixin;

import com.llamalad7.mixinextras.sugar.Local;

import fox.impact_frames.client.ImpactFramesHandler;
import fox.impact_frames.client.TextureOverridesManager;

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
     * Keys are the stock render types and values are TextureOverridesManager.blackOverride
     * results. It stays null until overrideType first runs and is not rebuilt afterwards.
     */
    private static Map<class_1921, class_1921> blackSheets;
    /**
     * Has the same keys as blackSheets, mapped to whiteOverride results. It is assigned in the
     * same branch, so it is non-null whenever blackSheets is.
     */
    private static Map<class_1921, class_1921> whiteSheets;

    /**
     * Every context except field_4317 counts as eligible, so only field_4317 keeps its normal look
     * during playback.
     */
    private static boolean isWorld(class_811 type) {
        return type != class_811.field_4317;
    }

    @ModifyArg(method = "method_62476", at = @At(
            value = "INVOKE",
            target = "Lnet/minecraft/class_918;method_23181(Lnet/minecraft/class_4597;Lnet/minecraft/class_1921;ZZ)Lnet/minecraft/class_4588;"
    ), index = 1)
    private static class_1921 overrideType(class_1921 original, @Local(argsOnly = true) class_811 type) {
        // The maps are built on first call, so the class_4722 and TextureOverridesManager calls
        // run only once rendering reaches this code. Map.ofEntries throws on duplicate keys, so
        // every key expression here must yield a distinct render type.
        if (blackSheets == null) {
            // Several keys share one source texture. Both method_48480 variants use
            // class_4722.field_42071, and method_24073, method_24074 and method_76545 all use
            // class_1059.field_5275.
            blackSheets = Map.ofEntries(
                    Map.entry(class_4722.method_24059(), TextureOverridesManager.blackOverride(class_4722.field_21706)),
                    Map.entry(class_4722.method_24067(), TextureOverridesManager.blackOverride(class_4722.field_21707)),
                    Map.entry(class_4722.method_24069(), TextureOverridesManager.blackOverride(class_4722.field_21705)),
                    Map.entry(class_4722.method_24070(), TextureOverridesManager.blackOverride(class_4722.field_21704)),
                    Map.entry(class_4722.method_24071(), TextureOverridesManager.blackOverride(class_4722.field_21708)),
                    Map.entry(class_4722.method_24072(), TextureOverridesManager.blackOverride(class_4722.field_21709)),
                    Map.entry(class_4722.method_48480(false), TextureOverridesManager.blackOverride(class_4722.field_42071)),
                    Map.entry(class_4722.method_48480(true), TextureOverridesManager.blackOverride(class_4722.field_42071)),
                    Map.entry(class_4722.method_24073(), TextureOverridesManager.blackOverride(class_1059.field_5275)),
                    Map.entry(class_4722.method_24074(), TextureOverridesManager.blackOverride(class_1059.field_5275)),
                    Map.entry(class_4722.method_29382(), TextureOverridesManager.blackOverride(class_1059.field_64467)),
                    Map.entry(class_4722.method_76545(), TextureOverridesManager.blackOverride(class_1059.field_5275))
            );

            whiteSheets = Map.ofEntries(
                    Map.entry(class_4722.method_24059(), TextureOverridesManager.whiteOverride(class_4722.field_21706)),
                    Map.entry(class_4722.method_24067(), TextureOverridesManager.whiteOverride(class_4722.field_21707)),
                    Map.entry(class_4722.method_24069(), TextureOverridesManager.whiteOverride(class_4722.field_21705)),
                    Map.entry(class_4722.method_24070(), TextureOverridesManager.whiteOverride(class_4722.field_21704)),
                    Map.entry(class_4722.method_24071(), TextureOverridesManager.whiteOverride(class_4722.field_21708)),
                    Map.entry(class_4722.method_24072(), TextureOverridesManager.whiteOverride(class_4722.field_21709)),
                    Map.entry(class_4722.method_48480(true), TextureOverridesManager.whiteOverride(class_4722.field_42071)),
                    Map.entry(class_4722.method_48480(false), TextureOverridesManager.whiteOverride(class_4722.field_42071)),
                    Map.entry(class_4722.method_24073(), TextureOverridesManager.whiteOverride(class_1059.field_5275)),
                    Map.entry(class_4722.method_24074(), TextureOverridesManager.whiteOverride(class_1059.field_5275)),
                    Map.entry(class_4722.method_29382(), TextureOverridesManager.whiteOverride(class_1059.field_64467)),
                    Map.entry(class_4722.method_76545(), TextureOverridesManager.whiteOverride(class_1059.field_5275))
            );
        }

        // The containsKey check guards both get calls below, because whiteSheets has exactly the
        // same keys as blackSheets. Any render type missing from the maps falls through to the
        // original.
        if (ImpactFramesHandler.playing && isWorld(type) && blackSheets.containsKey(original)) {
            double impactFrameTimeLeft = ImpactFramesHandler.endTime - ImpactFramesHandler.tick;
            // The strict > makes the exact midpoint white. Take length 10 and endTime 110: tick
            // 103 leaves 7 > 5.0 (black), tick 105 leaves 5 (white). An odd length 9 puts the
            // switch at 4.5.
            if (impactFrameTimeLeft > ImpactFramesHandler.length / 2.0f) {
                return blackSheets.get(original);
            } else {
                return whiteSheets.get(original);
            }
        }

        return original;
    }

    /**
     * Applies the same override to argument 1 of method_71138, the second buffer lookup inside
     * method_62476. Objects drawn through either path therefore switch colour together.
     */
    @ModifyArg(method = "method_62476", at = @At(
            value = "INVOKE",
            target = "Lnet/minecraft/class_918;method_71138(Lnet/minecraft/class_4597;Lnet/minecraft/class_1921;Lnet/minecraft/class_4587$class_4665;)Lnet/minecraft/class_4588;"
    ), index = 1)
    private static class_1921 overrideSpecialType(class_1921 original, @Local(argsOnly = true) class_811 type) {
        // blackSheets is filled only by overrideType, so it is called first when this runs before it.
        if (blackSheets == null) overrideType(original, type);
        // Uses the same condition and midpoint rule as overrideType, so both lookups pick black or
        // white on the same tick.
        if (ImpactFramesHandler.playing && isWorld(type) && blackSheets.containsKey(original)) {
            double impactFrameTimeLeft = ImpactFramesHandler.endTime - ImpactFramesHandler.tick;
            if (impactFrameTimeLeft > ImpactFramesHandler.length / 2.0f) {
                return blackSheets.get(original);
            } else {
                return whiteSheets.get(original);
            }
        }

        return original;
    }

    /**
     * Argument 3 of method_23181 is its second boolean. It is forced to false for every render
     * type in eligible contexts during playback. Idle periods and field_4317 keep the caller's
     * value.
     */
    @ModifyArg(method = "method_62476", at = @At(
            value = "INVOKE",
            target = "Lnet/minecraft/class_918;method_23181(Lnet/minecraft/class_4597;Lnet/minecraft/class_1921;ZZ)Lnet/minecraft/class_4588;"
    ), index = 3)
    private static boolean noFoil(boolean original, @Local(argsOnly = true) class_811 type) {
        if (ImpactFramesHandler.playing && isWorld(type)) {
            return false;
        }
        return original;
    }

}
