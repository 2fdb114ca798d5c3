// Stand-in for Fabric Loader's FabricLoader: holds the mods the example host has loaded.
package net.fabricmc.loader.api;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Optional;

public class FabricLoader {
	private static final FabricLoader INSTANCE = new FabricLoader();
	private final Map<String, ModContainer> mods = new LinkedHashMap<>();

	public static FabricLoader getInstance() {
		return INSTANCE;
	}

	public Optional<ModContainer> getModContainer(String id) {
		return Optional.ofNullable(mods.get(id));
	}

	public Iterable<String> getModIds() {
		return mods.keySet();
	}

	public void addMod(ModContainer container) {
		mods.put(container.getId(), container);
	}
}
