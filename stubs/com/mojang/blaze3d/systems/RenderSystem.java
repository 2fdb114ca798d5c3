// Stand-in for blaze3d's RenderSystem: owns the stand-in device.
package com.mojang.blaze3d.systems;

import com.mojang.blaze3d.buffers.GpuBufferSlice;

import net.minecraft.class_10366;

public final class RenderSystem {
	private static final GpuDevice DEVICE = new GpuDevice();

	public static GpuDevice getDevice() {
		return DEVICE;
	}

	/** Nothing is drawn here, so there is no projection to keep. */
	public static void setProjectionMatrix(GpuBufferSlice matrix, class_10366 type) {
	}
}
