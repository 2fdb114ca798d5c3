// Stand-in for Minecraft's EntityType: an id.
package net.minecraft;

public final class class_1299<T extends class_1297> {
	public static final class_1299<class_1657> field_6097 = new class_1299<>(class_2960.method_60656("player"));
	public static final class_1299<class_1297> field_6127 = new class_1299<>(class_2960.method_60656("trident"));
	private final class_2960 id;

	public class_1299(class_2960 id) {
		this.id = id;
	}

	public class_6880.class_6883<class_1299<?>> method_40124() {
		return new class_6880.class_6883<>(class_5321.of(class_7924.field_41266, id), this);
	}

	/**
	 * Throws in this stub; Minecraft instead tests the type's tag membership.
	 */
	public boolean method_20210(class_6862<class_1299<?>> tag) {
		throw new UnsupportedOperationException("game tags are not loaded here");
	}
}
