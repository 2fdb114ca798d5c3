// Stand-in for Minecraft's PositionedSoundInstance.
package net.minecraft;

public class class_1109 implements class_1113 {
	private final float volume;

	public class_1109(class_2960 id, class_3419 category, float volume, float pitch, class_5819 random, boolean repeat, int repeatDelay,
			class_1113.class_1114 attenuation, double x, double y, double z, boolean relative) {
		this.volume = volume;
	}

	public boolean method_4785() {
		return volume > 0;
	}
}
