/*
 * Reshapes class_4189's option list. The option array returned by method_41839 loses its first
 * entry. Just before method_60325 hands options to field_51824, a row is added that pairs the
 * widget for firstOption with a button opening ImpactFramesOptionsScreen. firstOption is read from
 * field_21336 when the screen is built; it is not taken from the removed array element.
 */
package fox.impact_frames.client.mixin;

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
@Mixin(class_4189.class)
public abstract class AccessibilityOptionsScreenMixin extends class_4667 {
	public AccessibilityOptionsScreenMixin(class_437 screen, class_315 options, class_2561 component) {
		super(screen, options, component);
	}

	@Shadow
	protected abstract void method_60325();

	/**
	 * Read once per screen instance; addButton later turns it into a widget using field_21336.
	 */
	private class_7172<?> firstOption = field_21336.method_42476();

	// Drops the first option so it can be paired with the impact frames button instead
	@ModifyReturnValue(method = "method_41839", at = @At("RETURN"))
	private static class_7172<?>[] removeFirstOption(class_7172<?>[] original) {
		// List.of is immutable and rejects null elements, hence the ArrayList copy; an empty array
		// would make removeFirst throw.
		var options = new ArrayList<>(List.of(original));
		options.removeFirst();

		return options.toArray(new class_7172[0]);
	}

	@Inject(method = "method_60325", at = @At(value = "INVOKE", target = "Lnet/minecraft/class_353;method_20408([Lnet/minecraft/class_7172;)V"))
	protected void addButton(final CallbackInfo ci) {
		// Pressing it switches to ImpactFramesOptionsScreen, with this screen as its parent and
		// the same options object.
		final var impactFrameOptionsLink = class_4185
				.method_46430(
						class_2561.method_43471("options.impact-frames.button"),
						button -> this.field_22787.method_1507(new ImpactFramesOptionsScreen(this, this.field_21336)))
				.method_46431();

		impactFrameOptionsLink.method_47400(class_7919.method_47407(class_2561.method_43471("options.impact-frames.button.tooltip")));

		this.field_51824.method_20407(firstOption.method_57701(this.field_21336), impactFrameOptionsLink);
	}
}
