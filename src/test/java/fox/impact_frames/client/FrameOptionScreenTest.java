package fox.impact_frames.client;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import java.util.List;
import java.util.stream.IntStream;

import org.junit.jupiter.api.Test;

/** The option screens' scales, texture counting and what their options write. */
class FrameOptionScreenTest extends GameTest {

    @Test
    void slidersScaleToStoredValues() {
        assertEquals(List.of(0.0, 0.25, 0.5, 0.75, 1.0, 6.0, 128.0), IntStream.of(0, 1, 2, 3, 4, 9, 18).mapToObj(FrameOptionScreen::scaleDelay).toList());
        assertEquals(List.of(5, 100, 995, 5000), IntStream.of(1, 20, 199, 200).mapToObj(FrameOptionScreen::scaleLength).toList());
        assertEquals(List.of(0.0, 0.5, 1.0, 4.0), IntStream.of(4, 5, 10, 40).mapToObj(FrameOptionScreen::scalePitch).toList());
    }

    @Test
    void checkingTexturesCountsFramesUpToTheFirstMissingOne() {
        ImpactFramesClient.FRAME_COUNT = 3;
        IndividualFrameOptionScreen.refreshFrames();
        FrameOptionScreen.checkTextures();
        assertEquals(5, ImpactFramesClient.FRAME_COUNT);
        assertEquals(5, trigger().frameOptions.size());
        assertEquals(5, IndividualFrameOptionScreen.frameOptionInstances.size());
        FrameOptionScreen.count.method_41748(5);
        assertEquals(5, trigger().frameCount);
        FrameOptionScreen.count.method_41748(6);
        assertEquals(5, FrameOptionScreen.count.method_41753());
    }

    @Test
    void frameOptionsWriteTheSelectedTriggerInItsUnits() {
        FrameOptionScreen.length.method_41748(200);
        FrameOptionScreen.delay.method_41748(9);
        FrameOptionScreen.soundPitch.method_41748(4);
        trigger().currentChance = 10;
        FrameOptionScreen.chance.method_41748(50);
        FrameOptionScreen.infiniteMode.method_41748(true);
        assertEquals(5000, trigger().length);
        assertEquals(6.0, trigger().delay);
        assertEquals(0.0, trigger().soundPitch);
        assertEquals(List.of(50, 50), List.of(trigger().chance, trigger().currentChance));
        assertEquals(true, ImpactFramesClient.INFINITE_FRAMES);
        ImpactFramesOptionsScreen.acceptTools.method_41748(true);
        HitConditionOptionScreen.acceptArrows.method_41748(true);
        assertEquals(List.of(true, true), List.of(trigger().acceptTools, trigger().acceptArrows));
    }

    @Test
    void individualFramesWriteTheirFrameAndSetAllAppliesWithFlash() {
        client.method_1507(new IndividualFrameOptionScreen(null, client.field_1690));
        IndividualFrameOptionScreen.frameOptionInstances.get(1).foregroundOptions.green.method_41748(128);
        assertEquals(128, trigger().frameOptions.get(1).foregroundColor[1]);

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
}
