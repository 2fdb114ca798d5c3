// Stand-in for Minecraft's projection matrix buffer; no renderer here.
package net.minecraft;

import com.mojang.blaze3d.buffers.GpuBufferSlice;

import org.joml.Matrix4f;

public class class_11286 {
	public GpuBufferSlice method_71123(Matrix4f matrix) {
		throw new UnsupportedOperationException("no renderer here");
	}
}
