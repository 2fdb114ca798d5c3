// Stand-in for Minecraft's EntityRenderState.
package net.minecraft;

public class class_10017 {
	public double field_53325, field_53326, field_53327;
}
