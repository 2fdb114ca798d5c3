// Stand-in for Minecraft's Window.
package net.minecraft;

public class class_1041 {
	/**
	 * Never set, so both sizes stay 0, unlike Minecraft's window.
	 */
	private int width, height;

	public int method_4489() {
		return width;
	}

	public int method_4506() {
		return height;
	}
}
