// Stand-in for blaze3d's GpuBuffer: a buffer held in memory by the stand-in device.
package com.mojang.blaze3d.buffers;

import java.nio.ByteBuffer;

public class GpuBuffer implements AutoCloseable {
	public final String label;
	public final int usage;
	public final ByteBuffer data;
	private boolean closed;

	public GpuBuffer(String label, int usage, long size) {
		this.label = label;
		this.usage = usage;
		this.data = ByteBuffer.allocate((int) size);
	}

	public boolean isClosed() {
		return closed;
	}

	public GpuBufferSlice slice() {
		return new GpuBufferSlice(this, 0, data.capacity());
	}

	@Override
	public void close() {
		closed = true;
	}
}
