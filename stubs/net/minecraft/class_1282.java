// Stand-in for Minecraft's DamageSource.
package net.minecraft;

public class class_1282 {
	private final class_5321<class_8110> type;
	private final class_1297 source, attacker;
	private final class_243 position;

	public class_1282(class_5321<class_8110> type, class_1297 source, class_1297 attacker, class_243 position) {
		this.type = type;
		this.source = source;
		this.attacker = attacker;
		this.position = position;
	}

	public class_1297 method_5529() {
		return attacker;
	}

	public class_1297 method_5526() {
		return source;
	}

	/**
	 * Gives only the stored position, whereas Minecraft falls back to the source's.
	 */
	public class_243 method_5510() {
		return position;
	}

	public boolean method_49708(class_5321<class_8110> type) {
		return this.type.equals(type);
	}
}
