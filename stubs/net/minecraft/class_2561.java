// Stand-in for Minecraft's Text.
package net.minecraft;

public interface class_2561 {
	static class_5250 method_43471(String key) {
		return new class_5250(null, key);
	}

	static class_5250 method_43470(String literal) {
		return new class_5250(literal, null);
	}

	static class_5250 method_43473() {
		return new class_5250("", null);
	}

	/** The text as shown, translations resolved. */
	String getString();

	default class_5481 method_30937() {
		String text = getString();
		return () -> text;
	}
}
