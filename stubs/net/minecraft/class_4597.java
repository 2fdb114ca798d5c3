// Stand-in for Minecraft's VertexConsumerProvider (immediate); no renderer here.
package net.minecraft;

public class class_4597 {
	public void method_22993() {
		// Throws; Minecraft draws here.
		throw new UnsupportedOperationException("no renderer here");
	}
}
