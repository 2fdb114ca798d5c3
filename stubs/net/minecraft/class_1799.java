// Stand-in for Minecraft's ItemStack: an item, a count and its components.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Supplier;

public final class class_1799 {
	public static final class_1799 field_8037 = new class_1799(class_1802.AIR, 0);
	private final class_1792 item;
	private final int count;
	private final Map<class_9331<?>, Object> components = new HashMap<>();

	public class_1799(class_1792 item, int count) {
		this.item = item;
		this.count = count;
	}

	public boolean method_7960() {
		return item == class_1802.AIR || count <= 0;
	}

	public boolean method_31574(class_1792 item) {
		return this.item == item;
	}

	public class_1792 method_7909() {
		return item;
	}

	@SuppressWarnings("unchecked")
	public <T> T method_58694(class_9331<? extends T> type) {
		return (T) components.get(type);
	}

	public <T> void set(class_9331<T> type, T value) {
		components.put(type, value);
	}

	/** The damage source of an attack with this stack; plain stacks use the given one. */
	public class_1282 method_75220(class_1309 attacker, Supplier<class_1282> fallback) {
		return fallback.get();
	}

	public class_1799 method_7972() {
		class_1799 copy = new class_1799(item, count);
		copy.components.putAll(components);
		return copy;
	}

	public SwingAnimation method_75218() {
		throw new UnsupportedOperationException("item animations are not run here");
	}
}
