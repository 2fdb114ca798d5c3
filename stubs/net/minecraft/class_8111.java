// Stand-in for Minecraft's DamageTypes: the kinds of damage the mod tells apart.
package net.minecraft;

public final class class_8111 {
	public static final class_5321<class_8110> PLAYER_ATTACK = of("player_attack");
	public static final class_5321<class_8110> field_63287 = of("spear");
	public static final class_5321<class_8110> field_42332 = of("combat_explosion");
	public static final class_5321<class_8110> field_42334 = of("intentional_game_design");

	private static class_5321<class_8110> of(String id) {
		return class_5321.of(class_7924.DAMAGE_TYPE, class_2960.method_60656(id));
	}
}
