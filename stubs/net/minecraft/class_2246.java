// Stand-in for Minecraft's Blocks.
package net.minecraft;

import java.util.Set;

public final class class_2246 {
	public static final class_2248 AIR = new class_2248(class_2960.method_60656("air"), Set.of());
	public static final class_2248 field_23152 = new class_2248(class_2960.method_60656("tnt"), Set.of());
}
