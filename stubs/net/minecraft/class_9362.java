// Stand-in for Minecraft's MaceItem.
package net.minecraft;

public class class_9362 {
	/** A smash attack needs the attacker to be falling onto the target. */
	public static boolean method_58659(class_1309 attacker) {
		// Minecraft checks gliding here, not ground contact.
		return attacker.field_6017 > 1.5 && !attacker.method_24828();
	}
}
