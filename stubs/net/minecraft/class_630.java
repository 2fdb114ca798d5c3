// Stand-in for Minecraft's ModelPart: only a mixin target here.
package net.minecraft;

public class class_630 {
	public static class class_628 {
	}
}
