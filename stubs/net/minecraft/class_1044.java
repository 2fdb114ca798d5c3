// Stand-in for Minecraft's AbstractTexture: knows which texture file it is.
package net.minecraft;

public class class_1044 {
	public final class_2960 id;

	public class_1044(class_2960 id) {
		this.id = id;
	}
}
