// Stand-in for Minecraft's Screen: set up by the client with its size, then init().
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public abstract class class_437 {
	private final class_2561 title;
	public class_310 field_22787;
	public int field_22789, field_22790;
	protected class_327 field_22793;
	public final List<class_339> drawables = new ArrayList<>();

	protected class_437(class_2561 title) {
		this.title = title;
	}

	public final void method_25423(class_310 client, int width, int height) {
		field_22787 = client;
		field_22789 = width;
		field_22790 = height;
		field_22793 = new class_327();
		drawables.clear();
		method_25426();
	}

	protected void method_25426() {
	}

	public class_2561 method_25440() {
		return title;
	}

	public class_327 method_64506() {
		return field_22793;
	}

	/**
	 * Records the widget in drawables only, while Minecraft also registers it as a child and a
	 * selectable.
	 */
	protected <T extends class_339> T method_37063(T widget) {
		drawables.add(widget);
		return widget;
	}
}
