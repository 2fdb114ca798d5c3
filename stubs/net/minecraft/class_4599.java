// Stand-in for Minecraft's BufferBuilderStorage; no renderer here.
package net.minecraft;

public class class_4599 {
	public class_4597 method_23000() {
		// Throws; Minecraft returns one.
		throw new UnsupportedOperationException("no renderer here");
	}
}
