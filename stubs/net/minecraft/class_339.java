// Stand-in for Minecraft's ClickableWidget: position, size, message and tooltip; nothing is drawn here.
package net.minecraft;

import java.util.function.Supplier;

public abstract class class_339 {
	private int x, y;
	protected int field_22758;
	private final int height;
	private final class_2561 message;
	private class_7919 tooltip;
	public boolean field_22763 = true;
	protected float field_22765 = 1f;
	protected Supplier<Boolean> field_64534;

	protected class_339(int x, int y, int width, int height, class_2561 message) {
		this.x = x;
		this.y = y;
		this.field_22758 = width;
		this.height = height;
		this.message = message;
	}

	public int method_46426() {
		return x;
	}

	public int method_46427() {
		return y;
	}

	public int method_25368() {
		return field_22758;
	}

	public int method_25364() {
		return height;
	}

	public int method_55442() {
		return x + field_22758;
	}

	public int method_55443() {
		return y + height;
	}

	public class_2561 method_25369() {
		return message;
	}

	public void method_47400(class_7919 tooltip) {
		this.tooltip = tooltip;
	}

	public boolean method_37303() {
		return field_22763;
	}

	/**
	 * Always false here, as is method_49606; Minecraft tracks focus and hover.
	 */
	public boolean method_25370() {
		return false;
	}

	public boolean method_49606() {
		return false;
	}

	public boolean method_25351(int button) {
		return button == 0;
	}

	public boolean method_25405(double mouseX, double mouseY) {
		return method_37303() && mouseX >= x && mouseY >= y && mouseX < method_55442() && mouseY < method_55443();
	}

	public boolean method_25402(class_11909 click, boolean doubleClick) {
		// Unlike Minecraft, no click sound is played before method_25348.
		if (!method_37303() || !method_25351(click.comp_4800()) || !method_25405(click.comp_4798(), click.comp_4799())) return false;
		method_25348(click, doubleClick);
		return true;
	}

	public void method_25348(class_11909 click, boolean doubleClick) {
	}

	public void method_25354(class_1144 soundManager) {
	}

	public void method_48579(class_332 graphics, int mouseX, int mouseY, float partialTick) {
	}
}
