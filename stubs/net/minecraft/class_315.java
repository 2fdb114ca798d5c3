// Stand-in for Minecraft's GameOptions: the few options the mod reads, kept in memory.
package net.minecraft;

public class class_315 {
	private final class_7172<Boolean> accessibilityFirst = class_7172.method_41750("options.accessibility", class_7172.method_42717(class_2561.method_43473()), false, value -> {});
	private final class_7172<Boolean> viewBobbing = class_7172.method_41750("options.viewBobbing", class_7172.method_42717(class_2561.method_43473()), true, value -> {});
	private final class_7172<Double> distortionEffect = new class_7172<>("options.screenEffectScale", class_7172.method_42717(class_2561.method_43473()),
			(caption, value) -> method_41783(caption, class_2561.method_43470(String.valueOf(value))), value -> value >= 0 && value <= 1, 1.0, value -> {});

	public static class_2561 method_41783(class_2561 caption, class_2561 value) {
		return class_2561.method_43473().append(caption).method_27693(": ").append(value);
	}

	public static class_2561 method_41782(class_2561 caption, int value) {
		return method_41783(caption, class_2561.method_43470(String.valueOf(value)));
	}

	/** The first option of the accessibility screen. */
	public class_7172<Boolean> method_42476() {
		return accessibilityFirst;
	}

	public class_7172<Boolean> method_42448() {
		return viewBobbing;
	}

	public class_7172<Double> method_42453() {
		return distortionEffect;
	}

	/** Writes the options file; options stay in memory here, so there is nothing to write. */
	public void method_1640() {
	}

	public interface class_5823 {
		<T> void method_42570(String key, class_7172<T> option);
	}
}
