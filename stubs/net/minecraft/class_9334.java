// Stand-in for Minecraft's DataComponentTypes.
package net.minecraft;

public final class class_9334 {
	public static final class_9331<class_10707> field_56396 = new class_9331<>("blocks_attacks");
}
