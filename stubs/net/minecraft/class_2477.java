// Stand-in for Minecraft's Language: English texts from each loaded mod's assets/<mod id>/lang/en_us.json, the key itself when absent.
package net.minecraft;

import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import net.fabricmc.loader.api.FabricLoader;

public final class class_2477 {
	private static final Map<String, Map<String, String>> BY_MOD = new HashMap<>();

	/**
	 * Reads only en_us.json from each mod id's assets, ignoring the selected language; a missing
	 * key comes back unchanged, as in Minecraft.
	 */
	public static String translate(String key) {
		for (String modId : FabricLoader.getInstance().getModIds()) {
			String text = BY_MOD.computeIfAbsent(modId, class_2477::load).get(key);
			if (text != null) return text;
		}
		return key;
	}

	private static Map<String, String> load(String modId) {
		Map<String, String> texts = new HashMap<>();
		try (InputStream in = class_2477.class.getClassLoader().getResourceAsStream("assets/" + modId + "/lang/en_us.json")) {
			if (in != null) {
				JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject()
						.entrySet().forEach(entry -> texts.put(entry.getKey(), entry.getValue().getAsString()));
			}
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
		return texts;
	}
}
