// Stand-in for Minecraft's ButtonWidget.
package net.minecraft;

import java.util.function.Supplier;

public class class_4185 extends class_339 {
	public static final class_7841 field_40754 = Supplier::get;
	private final class_4241 onPress;

	/**
	 * The narration argument is dropped here; Minecraft keeps it for screen narration.
	 */
	protected class_4185(int x, int y, int width, int height, class_2561 message, class_4241 onPress, class_7841 narration) {
		super(x, y, width, height, message);
		this.onPress = onPress;
	}

	public static class_7840 method_46430(class_2561 message, class_4241 onPress) {
		return new class_7840(message, onPress);
	}

	/** Presses the button. */
	public void method_25306() {
		onPress.onPress(this);
	}

	@Override
	public void method_25348(class_11909 click, boolean doubleClick) {
		method_25306();
	}

	protected void method_75752(class_332 graphics, int mouseX, int mouseY, float partialTick) {
	}

	public interface class_4241 {
		void onPress(class_4185 button);
	}

	public interface class_7841 {
		class_5250 narrate(Supplier<class_5250> text);
	}

	public static class class_7840 {
		private final class_2561 message;
		private final class_4241 onPress;

		class_7840(class_2561 message, class_4241 onPress) {
			this.message = message;
			this.onPress = onPress;
		}

		public class_4185 method_46431() {
			return new class_12231(0, 0, 150, 20, message, onPress, field_40754);
		}
	}

	public static class class_12231 extends class_4185 {
		protected class_12231(int x, int y, int width, int height, class_2561 message, class_4241 onPress, class_7841 narration) {
			super(x, y, width, height, message, onPress, narration);
		}
	}
}
