// Stand-in for Minecraft's LivingEntity.
package net.minecraft;

public class class_1309 extends class_1297 {
	public float health = 20, maxHealth = 20;
	public boolean climbing, sleeping;
	public class_1282 recentDamageSource;
	/** The stack held up to block with, or null. */
	public class_1799 blockingWith;
	public int useTimeLeft;

	public class_1309(class_1299<?> type, class_1937 world) {
		super(type, world);
	}

	@Override
	public class_1309 method_72393() {
		return this;
	}

	public float method_6032() {
		return health;
	}

	public float method_6063() {
		return maxHealth;
	}

	public boolean method_29504() {
		return health <= 0;
	}

	public class_1282 method_6081() {
		return recentDamageSource;
	}

	public class_1799 method_62821() {
		return blockingWith;
	}

	public int method_6014() {
		return useTimeLeft;
	}

	public boolean method_6101() {
		return climbing;
	}

	public boolean method_6113() {
		return sleeping;
	}

	/**
	 * Fixed to field_6183 here; Minecraft gives each entity's own main arm.
	 */
	public class_1306 method_6068() {
		return class_1306.field_6183;
	}

	public float method_66279(class_6880<class_1291> effect, float partialTick) {
		throw new UnsupportedOperationException("status effects are not run here");
	}
}
