// Stand-in for Minecraft's KeyBinding: counts presses of its key, taken one at a time.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_304 {
	private static final List<class_304> ALL = new ArrayList<>();
	private final String key;
	private final int code;
	private int timesPressed;

	public class_304(String key, class_3675.class_307 type, int code, class_11900 category) {
		this.key = key;
		this.code = code;
		ALL.add(this);
	}

	/** A press of the key with this GLFW code. */
	public static void onKeyPressed(int code) {
		ALL.stream().filter(binding -> binding.code == code).forEach(binding -> binding.timesPressed++);
	}

	public boolean method_1436() {
		if (timesPressed == 0) return false;
		timesPressed--;
		return true;
	}

	public String key() {
		return key;
	}

	public int code() {
		return code;
	}

	public record class_11900(class_2960 id) {
	}
}
