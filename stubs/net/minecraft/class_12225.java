// Stand-in for Minecraft's text drawing output.
package net.minecraft;

public interface class_12225 {
	void method_75770(class_2561 text, int left, int right, int top, int bottom);

	void method_75762(int x, int y, class_5481 text);
}
