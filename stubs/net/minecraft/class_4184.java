// Stand-in for Minecraft's Camera; no renderer here.
package net.minecraft;

import org.joml.Quaternionf;

public class class_4184 {
	public Quaternionf method_23767() {
		throw new UnsupportedOperationException("no renderer here");
	}

	public float method_55437() {
		throw new UnsupportedOperationException("no renderer here");
	}
}
