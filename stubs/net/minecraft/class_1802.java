// Stand-in for Minecraft's Items.
package net.minecraft;

public final class class_1802 {
	public static final class_1792 AIR = new class_1792(class_2960.method_60656("air"), 0);
	public static final class_1792 field_49814 = new class_1792(class_2960.method_60656("mace"), 0);
}
