// Stand-in for Minecraft's StatusEffects.
package net.minecraft;

public final class class_1294 {
	public static final class_6880<class_1291> field_5916 = new class_6880.class_6883<>(class_5321.of(class_5321.ofRegistry(class_2960.method_60656("mob_effect")), class_2960.method_60656("nausea")), new class_1291());
}
