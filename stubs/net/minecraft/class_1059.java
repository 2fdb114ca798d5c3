// Stand-in for Minecraft's SpriteAtlasTexture: the atlas texture ids.
package net.minecraft;

public final class class_1059 {
	public static final class_2960 field_5275 = class_2960.method_60656("textures/atlas/blocks.png");
	public static final class_2960 field_64467 = class_2960.method_60656("textures/atlas/items.png");
}
