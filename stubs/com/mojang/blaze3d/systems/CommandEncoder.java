// Stand-in for blaze3d's CommandEncoder: copies data into stand-in buffers.
package com.mojang.blaze3d.systems;

import com.mojang.blaze3d.buffers.GpuBufferSlice;

import java.nio.ByteBuffer;

public class CommandEncoder {
	public void writeToBuffer(GpuBufferSlice slice, ByteBuffer source) {
		// Unlike the game's OpenGL encoder, no copy-destination usage flag is required here.
		if (slice.buffer().isClosed()) throw new IllegalStateException("Buffer already closed");
		if (source.remaining() > slice.length()) throw new IllegalArgumentException("Data larger than the slice");
		slice.buffer().data.put((int) slice.offset(), source.duplicate(), 0, source.remaining());
	}
}
