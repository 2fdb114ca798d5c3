// Stand-in for Minecraft's model loader constants.
package net.minecraft;

public final class class_1088 {
	public static class_4730 field_21558;
}
