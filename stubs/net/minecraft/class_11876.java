// Stand-in for Minecraft's mouse cursor types.
package net.minecraft;

public enum class_11876 {
	field_62453, field_62459
}
