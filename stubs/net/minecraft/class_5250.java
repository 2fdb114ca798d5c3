// Stand-in for Minecraft's MutableText: a literal or a translation key, then appended parts.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_5250 implements class_2561 {
	private final String literal;
	private final String key;
	private final List<class_2561> siblings = new ArrayList<>();
	public class_2583 style = class_2583.field_24360;
	public Integer color;

	class_5250(String literal, String key) {
		this.literal = literal;
		this.key = key;
	}

	/**
	 * Keeps the color apart from the style, so the style's own color stays as it was; Minecraft
	 * puts the color into the style.
	 */
	public class_5250 method_54663(int color) {
		this.color = color;
		return this;
	}

	public class_5250 method_27696(class_2583 style) {
		this.style = style;
		return this;
	}

	public class_5250 method_27693(String text) {
		return append(class_2561.method_43470(text));
	}

	public class_5250 append(class_2561 text) {
		siblings.add(text);
		return this;
	}

	@Override
	public String getString() {
		StringBuilder builder = new StringBuilder(literal != null ? literal : class_2477.translate(key));
		siblings.forEach(sibling -> builder.append(sibling.getString()));
		return builder.toString();
	}

	@Override
	public String toString() {
		return getString();
	}
}
