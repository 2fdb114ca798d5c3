// Stand-in for Minecraft's Item: an id, and how long it disables a shield it hits.
package net.minecraft;

public class class_1792 {
	private final class_2960 id;
	public final float disableBlockingSeconds;

	public class_1792(class_2960 id, float disableBlockingSeconds) {
		this.id = id;
		this.disableBlockingSeconds = disableBlockingSeconds;
	}

	public class_6880.class_6883<class_1792> method_40131() {
		return new class_6880.class_6883<>(class_5321.of(class_7924.field_41197, id), this);
	}
}
