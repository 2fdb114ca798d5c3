/*
 * Packs the selected trigger's per-texture frame options into a 48-byte uniform block and uploads
 * it to a GPU buffer. It then gives that buffer, plus a matching frame texture, to renderTarget.
 * applyPostChain creates the native-order staging buffer on first use and recreates the GPU buffer
 * if it has been closed, so both static buffers are reused across calls. refreshPostChains only
 * logs.
 */
package fox.impact_frames.client;

import com.mojang.blaze3d.buffers.GpuBuffer;
import com.mojang.blaze3d.systems.RenderSystem;

import fox.impact_frames.ImpactFrames;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1044;
import net.minecraft.class_283;
import net.minecraft.class_2960;
import net.minecraft.class_310;

@Environment(EnvType.CLIENT)
public class ShaderHelper {

  public static ByteBuffer byteBuffer;

  // usage flags 136, 48-byte uniform block
  private static GpuBuffer buffer = RenderSystem.getDevice()
      .createBuffer(() -> "IMPACT CONFIG UBO",
                    136,
                    48L);

  public static void applyPostChain(class_283 renderTarget, int activeTexture) {
    if (byteBuffer == null) {
      byteBuffer = ByteBuffer.allocateDirect(48);
      byteBuffer.order(ByteOrder.nativeOrder());
    }

    // activeTexture selects both the frameOptions entry written here and the texture
    // frame_<activeTexture> loaded further down.
    ImpactFrameTrigger.FrameOptions frameOptions = ImpactFramesHandler.getSelectedTrigger()
        .frameOptions.get(activeTexture);

    byteBuffer.clear();

    // write int stretchTexture
    byteBuffer.putInt(frameOptions.stretchTexture ? 1 : 0);
    // Three zero ints pad the flag to 16 bytes, which puts the foreground color at offset 16 and
    // the background color at offset 32; twelve 4-byte writes fill the 48 bytes exactly.
    byteBuffer.putInt(0);
    byteBuffer.putInt(0);
    byteBuffer.putInt(0);

    // write foreground color
    byteBuffer.putFloat(frameOptions.foregroundColor[0] / 255f);
    byteBuffer.putFloat(frameOptions.foregroundColor[1] / 255f);
    byteBuffer.putFloat(frameOptions.foregroundColor[2] / 255f);
    // Channels are divided by 255, so 255 becomes 1.0 and 128 about 0.502; the fourth float of
    // each color is zero padding.
    byteBuffer.putFloat(0f);

    // write background color
    byteBuffer.putFloat(frameOptions.backgroundColor[0] / 255f);
    byteBuffer.putFloat(frameOptions.backgroundColor[1] / 255f);
    byteBuffer.putFloat(frameOptions.backgroundColor[2] / 255f);
    byteBuffer.putFloat(0f);

    byteBuffer.flip();

    // If the GPU buffer has been closed, it is replaced with one that has the same label, usage
    // flags and size before the upload.
    if (buffer.isClosed()) {
      buffer = RenderSystem.getDevice().createBuffer(() -> "IMPACT CONFIG UBO",
          136,
          48L);
    }

    // upload ubo data
    RenderSystem.getDevice().createCommandEncoder().writeToBuffer(buffer.slice(),
        byteBuffer);

    renderTarget.field_60123.put("InvertConfig", buffer);
    for (int i = 0; i < renderTarget.field_53122.size(); i++) {
      class_283.class_9971 input = renderTarget.field_53122.get(i);
      // Only texture inputs whose comp_3038 equals Impact are replaced; the new input keeps that
      // value and the other three components and swaps in the frame texture.
      if (input instanceof class_283.class_9973 textureInput &&
          textureInput.comp_3038().equals("Impact")) {
        // Example: activeTexture 2 yields impact-frames:frame_2, whose path maps to
        // textures/effect/frame_2.png.
        class_2960 loc = class_2960.method_60655("impact-frames",
            "frame_" + activeTexture);

        class_1044 texture = class_310.method_1551().method_1531()
            .method_4619(loc.method_45134(s -> "textures/effect/" + s + ".png"));

        renderTarget.field_53122.set(i,
            new class_283.class_9973(input.comp_3038(), texture, textureInput.comp_3040(),
                textureInput.comp_3041(), textureInput.comp_3037()));
      }
    }
  }

  public static void refreshPostChains() {
    ImpactFrames.LOGGER.info("Refreshed");
  }
}
