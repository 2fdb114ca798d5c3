// Stand-in for Minecraft's GameOptionsScreen: builds its option list on init.
package net.minecraft;

public abstract class class_4667 extends class_437 {
	protected final class_437 field_21335;
	protected final class_315 field_21336;
	public class_353 field_51824;

	public class_4667(class_437 parent, class_315 options, class_2561 title) {
		super(title);
		this.field_21335 = parent;
		this.field_21336 = options;
	}

	@Override
	protected void method_25426() {
		// Builds only the list, without Minecraft's title and Done button.
		field_51824 = new class_353(this);
		method_60325();
	}

	protected abstract void method_60325();
}
