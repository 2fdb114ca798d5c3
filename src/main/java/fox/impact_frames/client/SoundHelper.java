/*
 * Registers a sound event with id impact-frames:impact in field_41172 during class initialization.
 * init is empty, so calling it only forces that static registration to run.
 */
package fox.impact_frames.client;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_3414;
import net.minecraft.class_7923;

@Environment(EnvType.CLIENT)
public class SoundHelper {

  @SuppressWarnings("unchecked")
  public static class_3414 IMPACT =
      class_2378.method_10230(class_7923.field_41172,
          class_2960.method_60655("impact-frames", "impact"),
          class_3414.method_47908(class_2960.method_60655("impact-frames",
              "impact")));

  public static void init() {
  }
}
