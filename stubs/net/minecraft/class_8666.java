// Stand-in for Minecraft's ButtonTextures.
package net.minecraft;

public record class_8666(class_2960 enabled, class_2960 disabled, class_2960 focused) {
	public class_8666(class_2960 enabled, class_2960 focused) {
		this(enabled, enabled, focused);
	}

	public class_2960 method_52729(boolean enabled, boolean focused) {
		// Disabled ignores focus here; Minecraft has disabled-focused textures.
		return !enabled ? disabled : focused ? this.focused : this.enabled;
	}
}
