/*
 * Defines the static options behind the frame settings screen and the helpers that turn integer
 * slider positions into the values stored on a trigger. Each option's change callback writes
 * straight into whatever trigger ImpactFramesHandler.getSelectedTrigger() returns at that moment,
 * except infiniteMode, which sets a global flag. Because the options are static, every screen
 * instance shares them, and method_60325 reads them afresh through frameOptions() each time a
 * screen builds its list. checkTextures counts the frame textures, stores that count in
 * ImpactFramesClient.FRAME_COUNT and replaces count with one bounded by it. A screen built before
 * checkTextures runs still gets the 1 to 5 count option.
 */
package fox.impact_frames.client;

import fox.impact_frames.ImpactFrames;

import java.io.FileNotFoundException;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_315;
import net.minecraft.class_4185;
import net.minecraft.class_437;
import net.minecraft.class_4667;
import net.minecraft.class_7172;
import net.minecraft.class_7919;

import org.jetbrains.annotations.Nullable;

@Environment(EnvType.CLIENT)
public class FrameOptionScreen extends class_4667 {

    private static final class_2561 TITLE = class_2561.method_43471("options.impact-frames.frame-options.title");

    /**
     * Left non-final because refreshFrames swaps in a new instance with a different upper bound.
     * Until then the range is 1 to 5, the default of 2 matches ImpactFrameTrigger.frameCount, and
     * only that value gets the default caption.
     */
    public static class_7172<Integer> count = new class_7172<>(
            "options.impact-frames.frame-options.count",
            class_7172.method_42717(
                    class_2561.method_43471("options.impact-frames.frame-options.count.tooltip")
            ),
            (caption, value) -> switch (value) {
                case 2 -> class_315.method_41783(caption, class_2561.method_43471("options.impact-frames.frame-options.count.default"));
                default -> class_315.method_41782(caption, value);
            },
            new class_7172.class_7174(1, 5),
            2,
            value -> ImpactFramesHandler.getSelectedTrigger().frameCount = value
    );

    /**
     * Positions are stored and shown through scaleLength, so the default 20 becomes a length of
     * 100, matching the trigger's default, and the top position 200 becomes 5000 with its own
     * caption. The upper bound is read from BAD_APPLE_MODE once, when this class initializes, so
     * later changes to that flag don't resize the range.
     */
    public static final class_7172<Integer> length = new class_7172<>(
            "options.impact-frames.frame-options.length",
            class_7172.method_42717(
                    class_2561.method_43471("options.impact-frames.frame-options.length.tooltip")
            ),
            (caption, value) -> switch (value) {
                case 20 -> class_315.method_41783(caption, class_2561.method_43471("options.impact-frames.frame-options.length.default"));
                case 200 -> class_315.method_41783(caption, class_2561.method_43471("options.impact-frames.frame-options.length.extra"));
                default -> class_315.method_41782(caption, scaleLength(value));
            },
            new class_7172.class_7174(1, ImpactFramesClient.BAD_APPLE_MODE ? 43800 : 200),
            20,
            value -> {ImpactFramesHandler.getSelectedTrigger().length = scaleLength(value);});

    /**
     * Positions 0 to 18 map through scaleDelay; the default 6 is stored as 2.0, and the caption
     * prints that double, as "2.0".
     */
    public static final class_7172<Integer> delay = new class_7172<>(
            "options.impact-frames.frame-options.delay",
            class_7172.method_42717(
                    class_2561.method_43471("options.impact-frames.frame-options.delay.tooltip")
                    ),
            (caption, value) -> class_315.method_41783(caption, class_2561.method_43470(String.valueOf(scaleDelay(value)))),
            new class_7172.class_7174(0, 18),
            6,
            value -> ImpactFramesHandler.getSelectedTrigger().delay = scaleDelay(value));

    public static final class_7172<Boolean> enabled = class_7172.method_41750(
            "options.impact-frames.frame-options.enabled",
            class_7172.method_42717(
                    class_2561.method_43471("options.impact-frames.frame-options.enabled.tooltip")
            ),
            true,
            value -> ImpactFramesHandler.getSelectedTrigger().enabled = value);

    public static final class_7172<Boolean> cinematicMode = class_7172.method_41750(
            "options.impact-frames.frame-options.cinematic-mode",
            class_7172.method_42717(
                    class_2561.method_43471("options.impact-frames.frame-options.cinematic-mode.tooltip")
            ),
            false,
            value -> ImpactFramesHandler.getSelectedTrigger().cinematic = value);

    public static final class_7172<Boolean> noFreezeMode = class_7172.method_41750(
            "options.impact-frames.frame-options.no-freeze-mode",
            class_7172.method_42717(
                    class_2561.method_43471("options.impact-frames.frame-options.no-freeze-mode.tooltip")
            ),
            false,
            value -> ImpactFramesHandler.getSelectedTrigger().noFreeze = value);

    /**
     * Unlike the other options, this one sets the global ImpactFramesClient.INFINITE_FRAMES, so it
     * applies whichever trigger is selected.
     */
    public static final class_7172<Boolean> infiniteMode = class_7172.method_41750(
            "options.impact-frames.frame-options.infinite-mode",
            class_7172.method_42717(
                    class_2561.method_43471("options.impact-frames.frame-options.infinite-mode.tooltip")
            ),
            false,
            value -> ImpactFramesClient.INFINITE_FRAMES = value);

    /**
     * Position 4 is the low end, shows the disable caption and stores 0 through scalePitch; the
     * default 10 stores 1.0 and 40 stores 4.0.
     */
    public static final class_7172<Integer> soundPitch = new class_7172<>(
            "options.impact-frames.frame-options.pitch",
            class_7172.method_42717(
                    class_2561.method_43471("options.impact-frames.frame-options.pitch.tooltip")
            ),
            (caption, value) ->  switch (value) {
                case 4 -> class_315.method_41783(caption, class_2561.method_43471("options.impact-frames.frame-options.pitch.disable"));
                case 10 -> class_315.method_41783(caption, class_2561.method_43471("options.impact-frames.frame-options.pitch.default"));
                default -> class_315.method_41783(caption, class_2561.method_43470(String.valueOf(scalePitch(value))));
            },
            new class_7172.class_7174(4, 40),
            10,
            value -> ImpactFramesHandler.getSelectedTrigger().soundPitch = scalePitch(value));

    public static final class_7172<Integer> chance = new class_7172<>(
            "options.impact-frames.frame-options.chance",
            class_7172.method_42717(
                    class_2561.method_43471("options.impact-frames.frame-options.chance.tooltip")
            ),
            (caption, value) -> switch (value) {
                case 0 -> class_315.method_41783(caption, class_2561.method_43471("options.impact-frames.frame-options.chance.disable"));
                default -> class_315.method_41783(caption, class_2561.method_43470(value + "%"));
            },
            new class_7172.class_7174(0, 100),
            100,
            value -> {
                // Both fields get the new value, so the running currentChance restarts from the
                // chosen chance instead of keeping whatever it had reached.
                ImpactFramesHandler.getSelectedTrigger().chance = value;
                ImpactFramesHandler.getSelectedTrigger().currentChance = value;
            });

    /**
     * Shown as a negative percentage, so 25 gives "-25%", with 0 showing the disable caption; the
     * raw position is stored.
     */
    public static final class_7172<Integer> chanceDecay = new class_7172<>(
            "options.impact-frames.frame-options.chance-decay",
            class_7172.method_42717(
                    class_2561.method_43471("options.impact-frames.frame-options.chance-decay.tooltip")
            ),
            (caption, value) -> switch (value) {
                case 0 -> class_315.method_41783(caption, class_2561.method_43471("options.impact-frames.frame-options.chance-decay.disable"));
                default -> class_315.method_41783(caption, class_2561.method_43470("-" + value + "%"));
            },
            new class_7172.class_7174(0, 100),
            0,
            value -> ImpactFramesHandler.getSelectedTrigger().chanceDecay = value);

    /**
     * Uses the same scaleDelay steps as delay; the default position 9 stores 6.0, equal to the
     * trigger's starting chanceRecoverDelay.
     */
    public static final class_7172<Integer> chanceRecoverDelay = new class_7172<>(
            "options.impact-frames.frame-options.chance-recover-delay",
            class_7172.method_42717(
                    class_2561.method_43471("options.impact-frames.frame-options.chance-recover-delay.tooltip")
            ),
            (caption, value) -> class_315.method_41783(caption, class_2561.method_43470(String.valueOf(scaleDelay(value)))),
            new class_7172.class_7174(0, 18),
            9,
            value -> ImpactFramesHandler.getSelectedTrigger().chanceRecoverDelay = scaleDelay(value));

    /**
     * Builds a fresh array on each call, so a count replaced by refreshFrames is the one handed to
     * the screen; the array order is the order in which the options are added.
     */
    private static class_7172<?>[] frameOptions() {
        return new class_7172[]{length, delay, enabled, count, cinematicMode, noFreezeMode, chance, chanceDecay, chanceRecoverDelay, soundPitch};
    }

    /**
     * Even positions give powers of two, 2^(v/2 - 2), and odd positions from 3 up are 1.5 times
     * the even step below. So 2 gives 0.5, 3 gives 0.5 + 0.25 = 0.75, 8 gives 4, 9 gives 4 + 2 = 6
     * and 18 gives 128. Positions 0 and 1 are special-cased to 0 and 0.25.
     */
    public static double scaleDelay(int value) {
        return value == 0 ? 0 :
               value == 1 ? 0.25 :
               value % 2 == 0 ? Math.pow(2, (value / 2.0) - 2) : Math.pow(2, (value / 2.0) - 2.5) + Math.pow(2, (value / 2.0) - 3.5);
    }

    /**
     * Linear times five, except the top position 200, which jumps to 5000 rather than 1000; 199
     * gives 995.
     */
    public static int scaleLength(int value) {
        return value == 200 ? 5000 : value * 5;
    }


    /**
     * Position 4 maps to 0 instead of 0.4; any other position is divided by ten, so 15 gives 1.5.
     */
    public static double scalePitch(int value) {
        return value == 4 ? 0 : value / 10.0;
    }

    public FrameOptionScreen(@Nullable class_437 parent, class_315 gameOptions) {
        super(parent, gameOptions, TITLE);
    }

    @Override
    protected void method_60325() {
        // Reads the options through frameOptions(), so the count installed by the latest
        // refreshFrames is the one listed.
        this.field_51824.method_20408(frameOptions());
        // The button's action builds a new IndividualFrameOptionScreen with this screen as parent
        // and the same game options.
        class_4185 button = class_4185.method_46430(
                class_2561.method_43471("options.impact-frames.individual-frames.button"),
                buttonWidget -> this.field_22787.method_1507(new IndividualFrameOptionScreen(this, this.field_21336))).method_46431();
        button.method_47400(class_7919.method_47407(class_2561.method_43471("options.impact-frames.individual-frames.button.tooltip")));
        // Adds the button in one call together with the widget that infiniteMode builds from the
        // current game options.
        field_51824.method_20407(button, infiniteMode.method_57701(this.field_21336));
    }

    public static void checkTextures() {

        // Probes frame_0.png, frame_1.png and so on; the loop ends only when a lookup throws
        // FileNotFoundException. The first missing index is therefore the count of consecutive
        // textures: with frame_0 to frame_3 present, frame_4 is missing and the count is 4. A gap
        // stops the count, so a frame_6 after a missing frame_5 is never reached.
        for (int i = 0; ; i++) {
            class_2960 id = class_2960.method_60655(ImpactFrames.MOD_ID, "textures/effect/frame_" + i + ".png");
            try {
                class_310.method_1551().method_1478().getResourceOrThrow(id);
            } catch (FileNotFoundException e) {
                ImpactFrames.LOGGER.info("No texture found: 'frame_{}', path: '{}'", i, id);
                // Records the count globally and rebuilds count so that its upper bound equals the
                // count.
                ImpactFramesClient.FRAME_COUNT = i;
                refreshFrames(i);
                break;
            }
        }

        // Once the count is known, the selected trigger resizes its per-frame list to FRAME_COUNT,
        // and IndividualFrameOptionScreen refreshes as well.
        ImpactFramesHandler.getSelectedTrigger().refreshFrames();
        IndividualFrameOptionScreen.refreshFrames();
    }



    /**
     * Rebuilds count with the same key, caption and callback but a range of 1 to len. It passes
     * count.method_41753() from the option being replaced as the new default. The field is
     * reassigned, so only lists built afterwards receive the new option through frameOptions().
     */
    public static void refreshFrames(int len) {
        count = new class_7172<>(
                "options.impact-frames.frame-options.count",
                class_7172.method_42717(
                        class_2561.method_43471("options.impact-frames.frame-options.count.tooltip")
                ),
                (caption, value) -> switch (value) {
                    case 2 -> class_315.method_41783(caption, class_2561.method_43471("options.impact-frames.frame-options.count.default"));
                    default -> class_315.method_41782(caption, value);
                },
                new class_7172.class_7174(1, len),
                count.method_41753(),
                value -> ImpactFramesHandler.getSelectedTrigger().frameCount = value
        );
    }

}
