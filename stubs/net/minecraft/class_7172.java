// Stand-in for Minecraft's SimpleOption: keeps its value and calls its change callback when a valid value is set.
package net.minecraft;

import java.util.function.Consumer;

public final class class_7172<T> {
	private final String key;
	private final class_7277<T> tooltip;
	private final class_7303<T> valueText;
	private final class_7178<T> callbacks;
	private final Consumer<T> changeCallback;
	private T value;

	public class_7172(String key, class_7277<T> tooltip, class_7303<T> valueText, class_7178<T> callbacks, T defaultValue, Consumer<T> changeCallback) {
		this.key = key;
		this.tooltip = tooltip;
		this.valueText = valueText;
		this.callbacks = callbacks;
		this.value = defaultValue;
		this.changeCallback = changeCallback;
	}

	public static class_7172<Boolean> method_41750(String key, class_7277<Boolean> tooltip, boolean defaultValue, Consumer<Boolean> changeCallback) {
		return new class_7172<>(key, tooltip, (caption, value) -> class_315.method_41783(caption, class_2561.method_43470(value ? "ON" : "OFF")), value -> true, defaultValue, changeCallback);
	}

	public static <T> class_7277<T> method_42717(class_2561 text) {
		return value -> class_7919.method_47407(text);
	}

	public T method_41753() {
		return value;
	}

	/** A value outside the option's range is ignored. */
	public void method_41748(T value) {
		// Minecraft instead logs an invalid value and falls back to the default.
		if (!callbacks.accepts(value)) return;
		this.value = value;
		// Runs even when the value is unchanged, while Minecraft calls it only on an actual
		// change.
		changeCallback.accept(value);
	}

	public class_339 method_57701(class_315 options) {
		// A plain widget, where Minecraft builds a cycling button or slider.
		return new Widget(this);
	}

	public String key() {
		return key;
	}

	/** The caption and value as the option's widget shows them. */
	public class_2561 display() {
		return valueText.apply(class_2561.method_43471(key), value);
	}

	public interface class_7277<T> {
		class_7919 apply(T value);
	}

	public interface class_7303<T> {
		class_2561 apply(class_2561 caption, T value);
	}

	public interface class_7178<T> {
		boolean accepts(T value);
	}

	public record class_7174(int min, int max) implements class_7178<Integer> {
		@Override
		public boolean accepts(Integer value) {
			return value != null && value >= min && value <= max;
		}
	}

	/** The widget a screen shows for an option. */
	public static final class Widget extends class_339 {
		public final class_7172<?> option;

		Widget(class_7172<?> option) {
			super(0, 0, 150, 20, option.display());
			this.option = option;
		}

		@Override
		public class_2561 method_25369() {
			return option.display();
		}
	}
}
