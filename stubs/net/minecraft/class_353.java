// Stand-in for Minecraft's OptionListWidget: keeps its rows (headers and widgets) in order.
package net.minecraft;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

public class class_353 {
	public final class_4667 field_49483;
	private final List<Object> entries = new ArrayList<>();

	public class_353(class_4667 screen) {
		this.field_49483 = screen;
	}

	public List<Object> method_25396() {
		return entries;
	}

	public void method_73370(Object entry, int height) {
		entries.add(entry);
	}

	public void method_75365(class_2561 text) {
		method_73370(new class_12143(field_49483, text, 0), 20);
	}

	/** Adds the options two to a row. */
	public void method_20408(class_7172<?>... options) {
		for (int i = 0; i < options.length; i += 2) {
			method_20407(options[i].method_57701(field_49483.field_21336), i + 1 < options.length ? options[i + 1].method_57701(field_49483.field_21336) : null);
		}
	}

	public void method_20407(class_339 first, class_339 second) {
		method_73370(new Row(Arrays.stream(new class_339[]{first, second}).filter(Objects::nonNull).toList()), 25);
	}

	public record Row(List<class_339> widgets) {
	}

	public record class_12143(class_4667 screen, class_2561 text, int paddingTop) {
	}
}
