// Stand-in for Minecraft's Entity: type, world, position and the movement states the mod reads, set by whoever makes it.
package net.minecraft;

public class class_1297 {
	private static int nextId;
	private final class_1299<?> type;
	private final class_1937 world;
	private final int id = nextId++;
	public class_243 pos = new class_243(0, 0, 0);
	public float headYaw;
	public double field_6017;
	public boolean onGround = true, touchingWater, riding, sprinting, invisible;
	/** What method_74025 reports (a movement state that rules out a crit). */
	public boolean movementState;
	public class_3414 lastSound;
	public float lastSoundPitch;

	public class_1297(class_1299<?> type, class_1937 world) {
		this.type = type;
		this.world = world;
	}

	public class_1299<?> method_5864() {
		return type;
	}

	public boolean method_5779(class_1297 entity) {
		return entity == this;
	}

	/** This entity when it is a living one, else null. */
	public class_1309 method_72393() {
		return null;
	}

	public class_243 method_73189() {
		return pos;
	}

	/**
	 * The partial tick is ignored here; Minecraft interpolates between the last and the current
	 * position.
	 */
	public class_243 method_30950(float partialTick) {
		return pos;
	}

	public class_1937 method_73183() {
		return world;
	}

	public int method_5628() {
		return id;
	}

	public float method_5791() {
		return headYaw;
	}

	/** The unit vector looked along, for pitch and yaw in degrees (yaw 0 looks towards +z). */
	public class_243 method_5631(float pitch, float yaw) {
		double p = Math.toRadians(pitch), y = Math.toRadians(yaw);
		return new class_243(-Math.sin(y) * Math.cos(p), -Math.sin(p), Math.cos(y) * Math.cos(p));
	}

	public boolean method_24828() {
		return onGround;
	}

	public boolean method_5799() {
		return touchingWater;
	}

	public boolean method_74025() {
		return movementState;
	}

	public boolean method_5765() {
		return riding;
	}

	public boolean method_5624() {
		return sprinting;
	}

	public boolean method_5767() {
		return invisible;
	}

	public class_8109 method_48923() {
		return new class_8109();
	}

	/** Plays a sound at this entity; there is no audio here, so the last one is kept. */
	public void method_5783(class_3414 sound, float volume, float pitch) {
		lastSound = sound;
		lastSoundPitch = pitch;
	}
}
