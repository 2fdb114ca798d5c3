// Stand-in for the swing animation an item stack reports (its intermediary name is not used by the mod).
package net.minecraft;

public record SwingAnimation(Type comp_4975) {
	public enum Type {
		field_63398, field_63399, field_63400
	}
}
