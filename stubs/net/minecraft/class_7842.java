// Stand-in for Minecraft's TextWidget.
package net.minecraft;

public class class_7842 extends class_339 {
	public class_7842(int x, int y, int width, int height, class_2561 message, class_327 font) {
		// The font is dropped, unlike Minecraft.
		super(x, y, width, height, message);
	}

	public void method_48977() {
	}

	public void method_75796(class_12225 output) {
	}
}
