// Stand-in for Minecraft's PlayerEntity: held weapon, attack charge and chat.
package net.minecraft;

import com.mojang.authlib.GameProfile;

import java.util.ArrayList;
import java.util.List;

public class class_1657 extends class_1309 {
	public class_1799 weapon = class_1799.field_8037;
	public float attackCooldownProgress = 1f;
	public final List<class_2561> messages = new ArrayList<>();

	public class_1657(class_1937 world, GameProfile profile) {
		super(class_1299.field_6097, world);
	}

	public class_1799 method_59958() {
		return weapon;
	}

	/**
	 * The base time is ignored here; Minecraft works the progress out from the ticks since the
	 * last attack.
	 */
	public float method_7261(float baseTime) {
		return attackCooldownProgress;
	}

	/** Seconds the held weapon disables a shield for; 0 when it cannot. */
	public float method_67125() {
		return weapon.method_7909().disableBlockingSeconds;
	}

	public void method_7353(class_2561 message, boolean overlay) {
		messages.add(message);
	}

	public boolean method_7340() {
		return false;
	}
}
