// Stand-in for Minecraft's Identifier (namespace:path).
package net.minecraft;

import java.util.function.UnaryOperator;

/**
 * No character checks here; Minecraft rejects invalid namespaces and paths with an exception.
 */
public record class_2960(String namespace, String path) {
	public static class_2960 method_60655(String namespace, String path) {
		return new class_2960(namespace, path);
	}

	public static class_2960 method_60656(String path) {
		return new class_2960("minecraft", path);
	}

	/** Reads "namespace:path", or "path" in the minecraft namespace. */
	public static class_2960 parse(String id) {
		int colon = id.indexOf(':');
		return colon < 0 ? method_60656(id) : new class_2960(id.substring(0, colon), id.substring(colon + 1));
	}

	public class_2960 method_45134(UnaryOperator<String> pathFunction) {
		return new class_2960(namespace, pathFunction.apply(path));
	}

	@Override
	public String toString() {
		return namespace + ":" + path;
	}
}
