// Stand-in for Minecraft's perspective projection matrix buffer; no renderer here.
package net.minecraft;

import com.mojang.blaze3d.buffers.GpuBufferSlice;

public class class_11279 {
	public GpuBufferSlice method_71095(int width, int height, float fov) {
		throw new UnsupportedOperationException("no renderer here");
	}
}
