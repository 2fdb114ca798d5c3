// Stand-in for blaze3d's GpuDevice: hands out in-memory buffers; there is no GPU here.
package com.mojang.blaze3d.systems;

import com.mojang.blaze3d.buffers.GpuBuffer;

import java.util.function.Supplier;

public class GpuDevice {
	public GpuBuffer createBuffer(Supplier<String> label, int usage, long size) {
		return new GpuBuffer(label.get(), usage, size);
	}

	public CommandEncoder createCommandEncoder() {
		return new CommandEncoder();
	}
}
