/*
 * Checks how the frame option sliders turn their steps into stored values and how checking
 * textures recounts frames. It also checks that each option, on whichever screen it sits, writes
 * the selected trigger or a global flag. It covers the per-frame colour entries, the set-all apply
 * button with its alternating flash, and whether the centred paging button's hit area starts where
 * the button is drawn.
 */
package fox.impact_frames.client;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.mojang.blaze3d.pipeline.RenderPipeline;

import java.util.List;
import java.util.stream.IntStream;

import net.minecraft.class_12225;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_332;
import net.minecraft.class_339;
import net.minecraft.class_5481;

import org.junit.jupiter.api.Test;

/** The option screens' scales, texture counting and what their options write. */
class FrameOptionScreenTest extends GameTest {

    @Test
    void slidersScaleToStoredValues() {
        // Delay steps go in quarters up to step 4 (1.0), then grow much faster: step 9 is 6.0 and
        // step 18 is 128.0.
        assertEquals(List.of(0.0, 0.25, 0.5, 0.75, 1.0, 6.0, 128.0), IntStream.of(0, 1, 2, 3, 4, 9, 18).mapToObj(FrameOptionScreen::scaleDelay).toList());
        // Length is 5 per step up to 199 (995), while the last step, 200, jumps to 5000.
        assertEquals(List.of(5, 100, 995, 5000), IntStream.of(1, 20, 199, 200).mapToObj(FrameOptionScreen::scaleLength).toList());
        // Pitch steps of 4 and below give 0, which the trigger tests show to be silent. Step 5
        // gives 0.5, step 10 gives 1.0 and step 40 gives 4.0.
        assertEquals(List.of(0.0, 0.5, 1.0, 4.0), IntStream.of(4, 5, 10, 40).mapToObj(FrameOptionScreen::scalePitch).toList());
    }

    @Test
    void checkingTexturesCountsFramesUpToTheFirstMissingOne() {
        // Starting from 3, the check is expected to count on to 5, where the textures end. The
        // trigger's frame options and the screen's per-frame entries both grow to match.
        ImpactFramesClient.FRAME_COUNT = 3;
        IndividualFrameOptionScreen.refreshFrames();
        FrameOptionScreen.checkTextures();
        assertEquals(5, ImpactFramesClient.FRAME_COUNT);
        assertEquals(5, trigger().frameOptions.size());
        assertEquals(5, IndividualFrameOptionScreen.frameOptionInstances.size());
        FrameOptionScreen.count.method_41748(5);
        assertEquals(5, trigger().frameCount);
        // The count slider is capped at the counted textures, so asking for 6 leaves it at 5.
        FrameOptionScreen.count.method_41748(6);
        assertEquals(5, FrameOptionScreen.count.method_41753());
    }

    @Test
    void frameOptionsWriteTheSelectedTriggerInItsUnits() {
        // Slider steps become stored values through the scales checked above: length 200 gives
        // 5000, delay 9 gives 6.0, and pitch 4 gives 0.
        FrameOptionScreen.length.method_41748(200);
        FrameOptionScreen.delay.method_41748(9);
        FrameOptionScreen.soundPitch.method_41748(4);
        // currentChance is set apart from chance first, to show that setting chance also resets
        // the current chance to the same value.
        trigger().currentChance = 10;
        FrameOptionScreen.chance.method_41748(50);
        // infiniteMode writes the global INFINITE_FRAMES flag, not a field of the trigger.
        FrameOptionScreen.infiniteMode.method_41748(true);
        assertEquals(5000, trigger().length);
        assertEquals(6.0, trigger().delay);
        assertEquals(0.0, trigger().soundPitch);
        assertEquals(List.of(50, 50), List.of(trigger().chance, trigger().currentChance));
        assertEquals(true, ImpactFramesClient.INFINITE_FRAMES);
        // These options live on other screens that are not open, yet they still write the selected
        // trigger.
        ImpactFramesOptionsScreen.acceptTools.method_41748(true);
        HitConditionOptionScreen.acceptArrows.method_41748(true);
        assertEquals(List.of(true, true), List.of(trigger().acceptTools, trigger().acceptArrows));
    }

    @Test
    void individualFramesWriteTheirFrameAndSetAllAppliesWithFlash() {
        // Opening the screen builds its per-frame entries. A channel is stored unscaled, so green
        // 128 for frame 1 stays 128.
        client.method_1507(new IndividualFrameOptionScreen(null, client.field_1690));
        IndividualFrameOptionScreen.frameOptionInstances.get(1).foregroundOptions.green.method_41748(128);
        assertEquals(128, trigger().frameOptions.get(1).foregroundColor[1]);

        // Apply writes a flash into every frame. Even frames get the set-all foreground and
        // background, and odd frames get them swapped. With foreground red at 10 and background
        // blue at 30, the colours are 10, 255, 255 and 0, 0, 30. So the other set-all channels
        // start at 255 for the foreground and 0 for the background.
        IndividualFrameOptionScreen.setAll.stretchTexture.method_41748(false);
        IndividualFrameOptionScreen.setAll.foregroundOptions.red.method_41748(10);
        IndividualFrameOptionScreen.setAll.backgroundOptions.blue.method_41748(30);
        pressButton("options.impact-frames.individual-frames.set-all.apply");
        for (int i = 0; i < 5; i++) {
            ImpactFrameTrigger.FrameOptions frame = trigger().frameOptions.get(i);
            assertFalse(frame.stretchTexture);
            float[] light = {10, 255, 255}, dark = {0, 0, 30};
            assertArrayEquals(i % 2 == 0 ? light : dark, frame.foregroundColor);
            assertArrayEquals(i % 2 == 0 ? dark : light, frame.backgroundColor);
        }
    }

    @Test
    void centredPagingButtonIsDrawnWhereItIsClicked() {
        // In pages mode, the second drawable of the screen is the fixed paging button.
        ImpactFramesClient.PAGES_MODE = true;
        client.method_1507(new IndividualFrameOptionScreen(null, client.field_1690));
        IndividualFrameOptionScreen.FixedButton button = (IndividualFrameOptionScreen.FixedButton) client.field_1755.drawables.get(1);
        int[] drawn = new int[3];
        // This drawing context records only the sprite's x and the left and right edges of the
        // centred label. That is enough to compare where the button is drawn with where it takes
        // clicks.
        button.method_75752(new class_332() {
            @Override
            public void method_52707(RenderPipeline pipeline, class_2960 sprite, int x, int y, int width, int height, int color) {
                drawn[0] = x;
            }

            @Override
            public class_12225 method_75787(class_339 widget, class_332.class_12228 type) {
                return new class_12225() {
                    public void method_75770(class_2561 text, int left, int right, int top, int bottom) {
                        drawn[1] = left;
                        drawn[2] = right;
                    }

                    public void method_75762(int x, int y, class_5481 text) {
                    }
                };
            }
        }, 0, 0, 0);
        // The hit area must begin exactly at the drawn x and not one before, and the label spans
        // the 18 units from there.
        assertTrue(button.method_25405(drawn[0], 0));
        assertFalse(button.method_25405(drawn[0] - 1, 0));
        assertArrayEquals(new int[]{drawn[0], drawn[0] + 18}, new int[]{drawn[1], drawn[2]});
    }
}
