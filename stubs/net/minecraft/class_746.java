// Stand-in for Minecraft's ClientPlayerEntity: the local player.
package net.minecraft;

import com.mojang.authlib.GameProfile;

import java.util.UUID;

public class class_746 extends class_742 {
	public float field_44912, field_44911;

	public class_746(class_310 client, class_638 world) {
		// Uses a random profile, where Minecraft uses the connection's profile.
		super(world, new GameProfile(UUID.randomUUID(), "Player"));
	}

	@Override
	public boolean method_7340() {
		return true;
	}
}
