/*
 * While ImpactFramesHandler.playing is set, swaps item quad render types for white-override types
 * and turns off foil, for every display context except GUI. Six sheet render types are mapped,
 * each to an override bound to the matching atlas (trims, items or blocks); any other render type
 * passes through untouched. The map is built on the first overrideType call and reused afterwards.
 */
package fox.impact_frames.client.mixin.renderMixins;

import com.llamalad7.mixinextras.injector.ModifyExpressionValue;
import com.llamalad7.mixinextras.sugar.Local;

import fox.impact_frames.client.ImpactFramesHandler;
import fox.impact_frames.client.TextureOverridesManager;

import java.util.Map;

import net.minecraft.client.renderer.Sheets;
import net.minecraft.client.renderer.feature.ItemFeatureRenderer;
import net.minecraft.client.renderer.item.ItemStackRenderState;
import net.minecraft.client.renderer.rendertype.RenderType;
import net.minecraft.client.renderer.texture.TextureAtlas;
import net.minecraft.world.item.ItemDisplayContext;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;

@Mixin (ItemFeatureRenderer.class)
public abstract class ItemFeatureRendererMixin {
    // Map.ofEntries rejects duplicate keys, so construction throws IllegalArgumentException if any
    // two Sheets render types compare equal.
    private static Map<RenderType, RenderType> whiteSheets;

    // Every context other than GUI counts as world, so held, dropped and framed items are all
    // overridden.
    private static boolean isWorld(ItemDisplayContext type) {
        return type != ItemDisplayContext.GUI;
    }

    // Receives the value itemRenderType() returned inside prepareMainSubmit, plus that method's
    // own Submit argument, and returns the type actually used.
    @ModifyExpressionValue (method = "prepareMainSubmit", at = @At (value = "INVOKE", target = "Lnet/minecraft/client/resources/model/geometry/BakedQuad$MaterialInfo;itemRenderType()Lnet/minecraft/client/renderer/rendertype/RenderType;"))
    private static RenderType overrideType(RenderType original, @Local (argsOnly = true) ItemFeatureRenderer.Submit submit) {
        if (whiteSheets == null) {
            whiteSheets = Map.ofEntries(
                Map.entry(Sheets.armorTrimsSheet(true), TextureOverridesManager.whiteOverride(Sheets.ARMOR_TRIMS_SHEET)),
                Map.entry(Sheets.armorTrimsSheet(false), TextureOverridesManager.whiteOverride(Sheets.ARMOR_TRIMS_SHEET)),
                Map.entry(Sheets.cutoutItemSheet(), TextureOverridesManager.whiteOverride(TextureAtlas.LOCATION_ITEMS)),
                Map.entry(Sheets.cutoutBlockItemSheet(), TextureOverridesManager.whiteOverride(TextureAtlas.LOCATION_BLOCKS)),
                Map.entry(Sheets.translucentItemSheet(), TextureOverridesManager.whiteOverride(TextureAtlas.LOCATION_ITEMS)),
                Map.entry(Sheets.translucentBlockItemSheet(), TextureOverridesManager.whiteOverride(TextureAtlas.LOCATION_BLOCKS))
            );
        }
        // Example: a quad using translucentItemSheet in a held item while playing gets the
        // item-atlas override; the same quad in a GUI slot, or any unmapped type, keeps its
        // original.
        if (ImpactFramesHandler.playing && isWorld(submit.displayContext()) && whiteSheets.containsKey(original)) {
            return whiteSheets.get(original);
        }
        return original;
    }

    // Reporting NONE here makes prepareFoilSubmit treat the item as having no foil under the same
    // playing and non-GUI conditions.
    @ModifyExpressionValue (method = "prepareFoilSubmit", at = @At (value = "INVOKE", target = "Lnet/minecraft/client/renderer/feature/ItemFeatureRenderer$Submit;foilType()Lnet/minecraft/client/renderer/item/ItemStackRenderState$FoilType;"))
    private static ItemStackRenderState.FoilType noFoil(ItemStackRenderState.FoilType original, @Local (argsOnly = true) ItemFeatureRenderer.Submit submit) {
        if (ImpactFramesHandler.playing && isWorld(submit.displayContext())) {
            return ItemStackRenderState.FoilType.NONE;
        }
        return original;
    }
}
