// Stand-in for Fabric API's ClientTags: reads local tag files data/<namespace>/tags/<registry>/<path>.json from the classpath.
package net.fabricmc.fabric.api.tag.client.v1;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import net.minecraft.class_2960;
import net.minecraft.class_5321;
import net.minecraft.class_6862;

public final class ClientTags {
	private static final Map<class_6862<?>, Set<class_2960>> LOCAL = new HashMap<>();

	public static Set<class_2960> getOrCreateLocalTag(class_6862<?> tagKey) {
		return LOCAL.computeIfAbsent(tagKey, ClientTags::load);
	}

	public static <T> boolean isInLocal(class_6862<T> tagKey, class_5321<T> registryKey) {
		return getOrCreateLocalTag(tagKey).contains(registryKey.value());
	}

	private static Set<class_2960> load(class_6862<?> tagKey) {
		String file = "data/" + tagKey.id().namespace() + "/tags/" + tagKey.registry().value().path() + "/" + tagKey.id().path() + ".json";
		Set<class_2960> ids = new HashSet<>();
		try (InputStream in = ClientTags.class.getClassLoader().getResourceAsStream(file)) {
			if (in == null) return ids;
			// Takes each value as a plain id, whereas Fabric API also resolves #tag references and
			// object entries, which this stub does not expand.
			for (JsonElement value : JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject().getAsJsonArray("values")) {
				ids.add(class_2960.parse(value.getAsString()));
			}
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
		return ids;
	}
}
