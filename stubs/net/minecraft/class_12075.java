// Stand-in for Minecraft's camera render state.
package net.minecraft;

import org.joml.Quaternionf;

public class class_12075 {
	public class_243 field_63078;
	public Quaternionf field_63081;
}
