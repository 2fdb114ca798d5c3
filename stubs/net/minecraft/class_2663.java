// Stand-in for Minecraft's entity status packet; packets are not received here.
package net.minecraft;

public class class_2663 {
	public byte method_11470() {
		throw new UnsupportedOperationException("no network here");
	}

	public class_1297 method_11469(class_1937 world) {
		throw new UnsupportedOperationException("no network here");
	}
}
