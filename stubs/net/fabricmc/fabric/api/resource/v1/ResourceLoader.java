// Stand-in for Fabric API's ResourceLoader: registers a built-in pack when the mod holds resourcepacks/<id>.
package net.fabricmc.fabric.api.resource.v1;

import java.util.LinkedHashMap;
import java.util.Map;

import net.fabricmc.fabric.api.resource.v1.pack.PackActivationType;
import net.fabricmc.loader.api.ModContainer;
import net.minecraft.class_2561;
import net.minecraft.class_2960;

public final class ResourceLoader {
	public static final Map<class_2960, class_2561> BUILTIN_PACKS = new LinkedHashMap<>();

	/**
	 * Ignores activationType, which in Fabric API decides whether the pack starts enabled.
	 */
	public static boolean registerBuiltinPack(class_2960 id, ModContainer container, class_2561 displayName, PackActivationType activationType) {
		if (container.findPath("resourcepacks/" + id.path()).isEmpty()) return false;
		BUILTIN_PACKS.put(id, displayName);
		return true;
	}
}
