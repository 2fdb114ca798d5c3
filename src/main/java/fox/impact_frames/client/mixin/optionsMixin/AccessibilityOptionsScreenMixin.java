/*
 * Changes the screen class_4189 so that the array returned by method_41839 loses its first option.
 * That option is instead added together with a button that opens ImpactFramesOptionsScreen. The
 * removal works on the static option array. addButton runs inside method_60325 just before
 * method_20408 is called and adds the pair through method_20407.
 */
package fox.impact_frames.client.mixin.optionsMixin;

import com.llamalad7.mixinextras.injector.ModifyReturnValue;

import fox.impact_frames.client.ImpactFramesOptionsScreen;

import java.util.ArrayList;
import java.util.List;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2561;
import net.minecraft.class_315;
import net.minecraft.class_4185;
import net.minecraft.class_4189;
import net.minecraft.class_437;
import net.minecraft.class_4667;
import net.minecraft.class_7172;
import net.minecraft.class_7919;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Environment(EnvType.CLIENT)
@Mixin(value = class_4189.class)
public abstract class AccessibilityOptionsScreenMixin extends class_4667 {
  public AccessibilityOptionsScreenMixin(class_437 screen, class_315 options, class_2561 component) {
    super(screen, options, component);
  }

  @Shadow
  protected abstract void method_60325();

  /**
   * Captured at construction; the same option that removeFirstOption removes from the list.
   */
  private class_7172<?> firstOption = field_21336.method_42476();

  // drops the first option; it is re-added paired with the impact frames button
  @SuppressWarnings("unchecked")
  @ModifyReturnValue(
      method = "method_41839", //accessibilityOptions
      at = @At("RETURN")
  )
  private static class_7172<?>[] removeFirstOption(class_7172<?>[] original) {
    // List.of gives an immutable list, so it is copied into an ArrayList before removal; an empty
    // original array would make removeFirst throw NoSuchElementException.
    ArrayList<class_7172<?>> options = new ArrayList<>(List.of(original));
    options.removeFirst();
    return options.toArray(new class_7172[0]);
  }

  @Inject(method = "method_60325",
      at = @At(value = "INVOKE",
          target = "Lnet/minecraft/class_353;method_20408([Lnet/minecraft/class_7172;)V"))
  protected void addButton(CallbackInfo ci) {
    // The button replaces the current screen with ImpactFramesOptionsScreen, passing this screen
    // and field_21336.
    var impactFrameOptionsLink = class_4185
        .method_46430(class_2561.method_43471("options.impact-frames.button"),
            button -> field_22787.method_1507(new ImpactFramesOptionsScreen(this, field_21336)
            ))
        .method_46431();
    impactFrameOptionsLink.method_47400(class_7919.method_47407(class_2561.method_43471("options.impact-frames.button.tooltip")));

    // Pairs the widget built by method_57701 from firstOption and field_21336 with the link button
    // in a single method_20407 call, so the removed option still appears on the screen.
    field_51824.method_20407(firstOption.method_57701(field_21336),
        impactFrameOptionsLink);
  }
}
