// Stand-in for Minecraft's feature render dispatcher; no renderer here.
package net.minecraft;

public class class_11684 {
	public class_11659 method_73003() {
		throw new UnsupportedOperationException("no renderer here");
	}

	public void method_73002() {
		throw new UnsupportedOperationException("no renderer here");
	}
}
