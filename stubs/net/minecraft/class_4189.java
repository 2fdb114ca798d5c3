// Stand-in for Minecraft's accessibility options screen.
package net.minecraft;

public class class_4189 extends class_4667 {
	public class_4189(class_437 parent, class_315 options) {
		super(parent, options, class_2561.method_43471("options.accessibility.title"));
	}

	public static class_7172<?>[] method_41839(class_315 options) {
		// Returns one option only, while Minecraft's accessibility screen lists many.
		return new class_7172<?>[]{options.method_42476()};
	}

	@Override
	protected void method_60325() {
		field_51824.method_20408(method_41839(field_21336));
	}
}
