// Stand-in for Minecraft's TextFieldWidget: holds its text; nothing is drawn here.
package net.minecraft;

public class class_342 extends class_339 {
	protected final class_327 field_2105;
	protected String field_2092 = "";
	protected boolean field_2094 = true;
	protected int field_2100 = 0xE0E0E0, field_2098 = 0x707070;
	protected int field_2102, field_2103, field_2101;
	protected long field_45352;
	protected int field_60435, field_60436;
	protected boolean field_60438 = true;
	protected int field_63506;

	public class_342(class_327 font, int x, int y, int width, int height, class_342 copyFrom, class_2561 message) {
		super(x, y, width, height, message);
		this.field_2105 = font;
	}

	/**
	 * Truncates to 32 like Minecraft but skips its text predicate and change listener.
	 */
	public void method_1852(String text) {
		field_2092 = text.length() > method_1861() ? text.substring(0, method_1861()) : text;
		field_2102 = field_2101 = field_2092.length();
	}

	public boolean method_1885() {
		return true;
	}

	public boolean method_1851() {
		return true;
	}

	public int method_1859() {
		return method_25368() - 8;
	}

	public int method_1861() {
		return 32;
	}

	public boolean method_20316() {
		return field_2094;
	}

	public class_5481 method_73211(String text, int start) {
		return () -> text;
	}
}
