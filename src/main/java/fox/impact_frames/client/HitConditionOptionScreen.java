/*
 * Builds the hit-condition screen from static options that set the selected trigger's accept flags
 * and thresholds. Each callback writes to the trigger returned by
 * ImpactFramesHandler.getSelectedTrigger() when the value changes; the boolean toggles do this
 * through the selectedTrigger() shortcut. The toggles come from newBooleanOption, which derives
 * both translation keys from one suffix. method_60325 adds the hit types under one title and the
 * conditions under another, in the order given by hitTypes() and hitConditions().
 */
package fox.impact_frames.client;

import java.util.function.Consumer;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2561;
import net.minecraft.class_315;
import net.minecraft.class_437;
import net.minecraft.class_4667;
import net.minecraft.class_7172;

import org.jetbrains.annotations.Nullable;

@Environment(EnvType.CLIENT)
public class HitConditionOptionScreen extends class_4667 {

    private static final class_2561 TITLE = class_2561.method_43471("options.impact-frames.hit-condition.title");

    /**
     * Whole-number threshold from 0 to 20, written to minimumDamage; 0 shows the disable caption
     * and is also the trigger's own default.
     */
    public static final class_7172<Integer> minimumDamage = new class_7172<>(
            "options.impact-frames.hit-condition.condition.minimum-damage",
            class_7172.method_42717(
                    class_2561.method_43471("options.impact-frames.hit-condition.condition.minimum-damage.tooltip")
            ),
            (caption, value) -> switch (value) {
                case 0 -> class_315.method_41783(caption, class_2561.method_43471("options.impact-frames.hit-condition.condition.minimum-damage.disable"));
                default -> class_315.method_41782(caption, value);
            },
            new class_7172.class_7174(0, 20),
            0,
            value -> ImpactFramesHandler.getSelectedTrigger().minimumDamage = value);

    /**
     * Percentage from 0 to 100, where 0 shows the kill caption and 100 shows the disable caption;
     * 100 is both the default here and the trigger's starting value.
     */
    public static final class_7172<Integer> minimumHealthPercent = new class_7172<>(
            "options.impact-frames.hit-condition.condition.minimum-health-percent",
            class_7172.method_42717(
                    class_2561.method_43471("options.impact-frames.hit-condition.condition.minimum-health-percent.tooltip")
            ),
            (caption, value) -> switch (value) {
                case 0 -> class_315.method_41783(caption, class_2561.method_43471("options.impact-frames.hit-condition.condition.minimum-health-percent.kill"));
                case 100 -> class_315.method_41783(caption, class_2561.method_43471("options.impact-frames.hit-condition.condition.minimum-health-percent.disable"));
                default -> class_315.method_41782(caption, value);
            },
            new class_7172.class_7174(0, 100),
            100,
            value -> ImpactFramesHandler.getSelectedTrigger().minimumHealthPercent = value);

    /**
     * Built through newBooleanOption, so the key expands to "options.impact-frames." plus this
     * suffix, with ".tooltip" added for the tooltip.
     */
    public static final class_7172<Boolean> acceptFullHit = newBooleanOption("hit-condition.type.full-hit", false, b -> selectedTrigger().acceptFullHit = b);
    public static final class_7172<Boolean> acceptCrit = newBooleanOption("hit-condition.type.crit-hit", false, b -> selectedTrigger().acceptCritHit = b);
    public static final class_7172<Boolean> acceptAllHit = newBooleanOption("hit-condition.type.all-hit", false, b -> selectedTrigger().acceptAllHit = b);

    /**
     * Across all eleven toggles, the defaults here equal the matching field defaults in
     * ImpactFrameTrigger, so a fresh trigger and a fresh option agree.
     */
    public static final class_7172<Boolean> acceptMace = newBooleanOption("hit-condition.type.mace-smash", true, b -> selectedTrigger().acceptMace = b);
    public static final class_7172<Boolean> acceptKill = newBooleanOption("hit-condition.type.kill", true, b -> selectedTrigger().acceptKill = b);
    public static final class_7172<Boolean> acceptTotemPop = newBooleanOption("hit-condition.type.totem-pop", true, b -> selectedTrigger().acceptTotemPop = b);
    public static final class_7172<Boolean> acceptSpear = newBooleanOption("hit-condition.type.spear-charge", true, b -> selectedTrigger().acceptSpear = b);
    public static final class_7172<Boolean> acceptShieldBreak = newBooleanOption("hit-condition.type.shield-break", true, b -> selectedTrigger().acceptShieldBreak = b);
    public static final class_7172<Boolean> acceptCombatExplosives = newBooleanOption("hit-condition.type.combat-explosives", true, b -> selectedTrigger().acceptCombatExplosives = b);
    public static final class_7172<Boolean> acceptIntentionalGameDesign = newBooleanOption("hit-condition.type.intentional-game-design", true, b -> selectedTrigger().acceptIntentionalGameDesign = b);
    public static final class_7172<Boolean> acceptArrows = newBooleanOption("hit-condition.type.arrows", false, b -> selectedTrigger().acceptArrows = b);

    private static class_7172<?>[] hitTypes() {
        // Sets the order in which the toggles are passed to the list, which differs from
        // declaration order: all-hit comes first and arrows last.
        return new class_7172[]{acceptAllHit, acceptFullHit, acceptCrit, acceptShieldBreak, acceptSpear, acceptMace, acceptTotemPop, acceptKill, acceptCombatExplosives, acceptIntentionalGameDesign, acceptArrows};
    }

    private static class_7172<?>[] hitConditions() {
        // Only minimumHealthPercent is listed under the condition title.
        return new class_7172[]{minimumHealthPercent};
    }

    /**
     * Creates a boolean option whose translation key and tooltip key share the prefix
     * "options.impact-frames.", with onChange called on every change.
     */
    public static class_7172<Boolean> newBooleanOption(String key, boolean defaultValue, Consumer<Boolean> onChange) {
        // For example, the suffix "hit-condition.type.kill" yields
        // "options.impact-frames.hit-condition.type.kill" and
        // "options.impact-frames.hit-condition.type.kill.tooltip".
        return class_7172.method_41750("options.impact-frames." + key,
                class_7172.method_42717(class_2561.method_43471("options.impact-frames." + key + ".tooltip")),
                defaultValue, onChange);
    }

    /**
     * Looked up on every call, so each toggle writes to whichever trigger is selected when its
     * value changes, not when the option was created.
     */
    public static ImpactFrameTrigger selectedTrigger() {
        return ImpactFramesHandler.getSelectedTrigger();
    }


    public HitConditionOptionScreen(@Nullable class_437 parent, class_315 gameOptions) {
        super(parent, gameOptions, TITLE);
    }

    @Override
    protected void method_60325() {
        // Each group is preceded by a call passing its title text, so the type toggles follow the
        // type title and the conditions follow the condition title.
        this.field_51824.method_75365(class_2561.method_43471("options.impact-frames.hit-condition.type"));
        field_51824.method_20408(hitTypes());


        this.field_51824.method_75365(class_2561.method_43471("options.impact-frames.hit-condition.condition"));
        field_51824.method_20408(hitConditions());
    }

}
