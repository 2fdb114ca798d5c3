/*
 * Plays the impact sound once at zero volume after a local player is constructed, so the sound is
 * loaded before the first real impact frame. The preload runs only for a player for which
 * method_7340 is true. A static flag then stops it from repeating for later players.
 */
package fox.impact_frames.client.mixin.hitDetectionMixins;

import com.mojang.authlib.GameProfile;

import fox.impact_frames.ImpactFrames;
import fox.impact_frames.client.SoundHelper;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_10185;
import net.minecraft.class_1109;
import net.minecraft.class_1113;
import net.minecraft.class_1657;
import net.minecraft.class_1937;
import net.minecraft.class_299;
import net.minecraft.class_310;
import net.minecraft.class_3414;
import net.minecraft.class_3419;
import net.minecraft.class_3469;
import net.minecraft.class_634;
import net.minecraft.class_638;
import net.minecraft.class_746;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Environment(EnvType.CLIENT)
@Mixin(value = class_746.class)
public abstract class LocalPlayerMixin extends class_1657 {

  public LocalPlayerMixin(class_1937 level, GameProfile gameProfile) {
    super(level, gameProfile);
  }

  @Override
  @Shadow
  public abstract void method_5783(class_3414 soundEvent, float volume, float pitch);

  /**
   * Static, so it outlives each player instance and the preload happens at most once while this
   * class stays loaded.
   */
  private static boolean soundLoaded = false;

  @Inject(method = "<init>",
      at = @At("TAIL"))
  private void onNewLocalPlayer(class_310 minecraft, class_638 clientLevel, class_634 clientPacketListener, class_3469 statsCounter, class_299 clientRecipeBook, class_10185 input, boolean wasUnderWater, CallbackInfo ci) {
    // Players for which method_7340 is false skip the log and the preload and leave soundLoaded
    // unset for a later player.
    if (!method_7340())
      return;

    ImpactFrames.LOGGER.info("New local player");

    // play the impact sound once silently so it is loaded before first use
    if (!soundLoaded) {
      // The flag is set before the sound is built, so the preload is not tried again even if
      // building or playing the sound throws.
      soundLoaded = true;
      class_1113 sound = new class_1109(SoundHelper.IMPACT.comp_3319(),
          class_3419.field_15253,
          0, // volume
          1e19f, // pitch
          class_1113.method_43221(), false,
          0, class_1113.class_1114.field_5478, 0.0, 0.0, 0.0,
          true) {
        // The override makes method_4785 return true for this one-off sound only.
        @Override
        public boolean method_4785() {
          return true;
        }
      };

      class_310.method_1551().method_1483()
          .method_4873(sound);
    }
  }
}
