/*
 * Builds the top-level options screen for the selected trigger. It lays out labelled sections from
 * its own boolean options and from the static options of FrameOptionScreen and
 * HitConditionOptionScreen, plus buttons that open those screens with this one as parent. Each
 * boolean defined here writes its new value straight into
 * ImpactFramesHandler.getSelectedTrigger(), so a change applies to whichever trigger is selected
 * at that moment, creating one if the preset is empty.
 */
package fox.impact_frames.client;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2561;
import net.minecraft.class_315;
import net.minecraft.class_4185;
import net.minecraft.class_437;
import net.minecraft.class_4667;
import net.minecraft.class_7172;
import net.minecraft.class_7919;

import org.jetbrains.annotations.Nullable;

@Environment(EnvType.CLIENT)
public class ImpactFramesOptionsScreen extends class_4667 {

    private static final class_2561 TITLE = class_2561.method_43471("options.impact-frames.title");
    public static class_315 options;

    /**
     * parent may be null; both values go unchanged to class_4667 together with the fixed TITLE.
     */
    public ImpactFramesOptionsScreen(@Nullable class_437 parent, class_315 options) {
        super(parent, options, TITLE);
    }

    /**
     * A new array is built on each call, and its order is the order handed to method_20408. The
     * entries are static fields of the other screens, so no instance of them is needed.
     */
    private static class_7172<?>[] generalOptions() {
        return new class_7172[]{
                FrameOptionScreen.length, FrameOptionScreen.delay, FrameOptionScreen.enabled, FrameOptionScreen.count, FrameOptionScreen.chance, FrameOptionScreen.soundPitch,
        };
    }

    private static class_7172<?>[] hitOptions() {
        return new class_7172[]{
                HitConditionOptionScreen.acceptAllHit, HitConditionOptionScreen.acceptCrit, HitConditionOptionScreen.acceptMace, HitConditionOptionScreen.acceptSpear,
        };
    }

    private static class_7172<?>[] itemOptions() {
        return new class_7172[]{
                acceptAllItems, acceptTools, acceptNormalWeapons, acceptSpecialWeapons,
        };
    }

    private static class_7172<?>[] entityOptions() {
        return new class_7172[]{
                acceptAllEntities, acceptNeutralMobs, acceptHostileMobs, acceptHumanoidMobs, acceptPlayers
        };
    }

    /**
     * The third argument is the initial value; the lambda runs on each change and sets the flag on
     * the currently selected trigger. With this false, the attack callback accepts only items in a
     * checked tag, apart from mace smashes and shield breaks.
     */
    public static final class_7172<Boolean> acceptAllItems = class_7172.method_41750(
            "options.impact-frames.eligible-items.all-items",
            class_7172.method_42717(class_2561.method_43471("options.impact-frames.eligible-items.all-items.tooltip")),
            false,
            value -> ImpactFramesHandler.getSelectedTrigger().acceptAllItems = value
    );

    /**
     * Defaults to true, so items in the normal_weapons tag pass the item condition unless
     * unticked.
     */
    public static final class_7172<Boolean> acceptNormalWeapons = class_7172.method_41750(
            "options.impact-frames.eligible-items.normal-weapons",
            class_7172.method_42717(class_2561.method_43471("options.impact-frames.eligible-items.normal-weapons.tooltip")),
            true,
            value -> ImpactFramesHandler.getSelectedTrigger().acceptNormalWeapons = value
    );

    public static final class_7172<Boolean> acceptSpecialWeapons = class_7172.method_41750(
            "options.impact-frames.eligible-items.special-weapons",
            class_7172.method_42717(class_2561.method_43471("options.impact-frames.eligible-items.special-weapons.tooltip")),
            true,
            value -> ImpactFramesHandler.getSelectedTrigger().acceptSpecialWeapons = value
    );

    public static final class_7172<Boolean> acceptTools = class_7172.method_41750(
            "options.impact-frames.eligible-items.tools",
            class_7172.method_42717(class_2561.method_43471("options.impact-frames.eligible-items.tools.tooltip")),
            false,
            value -> ImpactFramesHandler.getSelectedTrigger().acceptTools = value
    );

    /**
     * While false, triggerImpactFrame passes a target only if it is in a ticked mob tag or is a
     * player with acceptPlayers set.
     */
    public static final class_7172<Boolean> acceptAllEntities = class_7172.method_41750(
            "options.impact-frames.target-entities.all-entities",
            class_7172.method_42717(class_2561.method_43471("options.impact-frames.target-entities.all-entities.tooltip")),
            false,
            value -> ImpactFramesHandler.getSelectedTrigger().acceptAllEntities = value
    );

    public static final class_7172<Boolean> acceptNeutralMobs = class_7172.method_41750(
            "options.impact-frames.target-entities.neutral-mobs",
            class_7172.method_42717(class_2561.method_43471("options.impact-frames.target-entities.neutral-mobs.tooltip")),
            false,
            value -> ImpactFramesHandler.getSelectedTrigger().acceptNeutralMobs = value
    );

    public static final class_7172<Boolean> acceptHostileMobs = class_7172.method_41750(
            "options.impact-frames.target-entities.hostile-mobs",
            class_7172.method_42717(class_2561.method_43471("options.impact-frames.target-entities.hostile-mobs.tooltip")),
            false,
            value -> ImpactFramesHandler.getSelectedTrigger().acceptHostileMobs = value
    );

    /**
     * Defaults to true, unlike the neutral and hostile flags, so targets in the humanoid tag
     * qualify from the start.
     */
    public static final class_7172<Boolean> acceptHumanoidMobs = class_7172.method_41750(
            "options.impact-frames.target-entities.humanoid-mobs",
            class_7172.method_42717(class_2561.method_43471("options.impact-frames.target-entities.humanoid-mobs.tooltip")),
            true,
            value -> ImpactFramesHandler.getSelectedTrigger().acceptHumanoidMobs = value
    );

    /**
     * Matched in triggerImpactFrame by comparing the entity type with class_1299.field_6097, not
     * through a tag.
     */
    public static final class_7172<Boolean> acceptPlayers = class_7172.method_41750(
            "options.impact-frames.target-entities.players",
            class_7172.method_42717(class_2561.method_43471("options.impact-frames.target-entities.players.tooltip")),
            true,
            value -> ImpactFramesHandler.getSelectedTrigger().acceptPlayers = value
    );

    @Override
    protected void method_60325() {
        assert field_51824 != null;
        field_51824.method_75365(class_2561.method_43471("options.impact-frames.frame-options"));
        field_51824.method_20408(generalOptions());
        // The lambda reads field_22787 when clicked and opens FrameOptionScreen with this screen
        // as parent and field_21336 as its options.
        var frameOptionsButton = class_4185.method_46430(
                        class_2561.method_43471("options.impact-frames.frame-options.button"),
                        button -> this.field_22787.method_1507(new FrameOptionScreen(this, field_21336))
                )
                .method_46431();
        frameOptionsButton.method_47400(class_7919.method_47407(
                class_2561.method_43471("options.impact-frames.frame-options.button.tooltip")));
        // noFreezeMode gets its widget from field_21336 and shares a row with the button.
        field_51824.method_20407(
                FrameOptionScreen.noFreezeMode.method_57701(field_21336),
                frameOptionsButton
        );
        field_51824.method_75365(class_2561.method_43471("options.impact-frames.hit-condition"));
        field_51824.method_20408(hitOptions());
        var hitConditionButton = class_4185.method_46430(
                        class_2561.method_43471("options.impact-frames.hit-condition.button"),
                        button -> this.field_22787.method_1507(new HitConditionOptionScreen(this, field_21336))
                )
                .method_46431();
        hitConditionButton.method_47400(class_7919.method_47407(
                class_2561.method_43471("options.impact-frames.hit-condition.button.tooltip")));
        // acceptKill is placed beside the hit-condition button rather than in the hitOptions list.
        field_51824.method_20407(
                HitConditionOptionScreen.acceptKill.method_57701(field_21336),
                hitConditionButton
        );
        // The item and entity sections only list their options and have no detail screen.
        field_51824.method_75365(class_2561.method_43471("options.impact-frames.eligible-items"));
        field_51824.method_20408(itemOptions());
        field_51824.method_75365(class_2561.method_43471("options.impact-frames.target-entities"));
        field_51824.method_20408(entityOptions());
    }

}
