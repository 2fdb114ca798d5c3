/*
 * Calls ImpactFramesHandler.triggerImpactFrame directly, skipping the attack callback, to check
 * the gates it applies. These gates are playback and delay, enabled flags and the local player,
 * target kinds, the health threshold, chance with its decay and recovery, and a silent pitch. The
 * tests also check frame index timing, clamping of preset and trigger selection, and resizing of
 * frame options. A frame counts as started when the handler's targetEntity becomes the given
 * entity; fire clears that field first so an earlier start cannot be mistaken for one.
 */
package fox.impact_frames.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_2960;
import net.minecraft.class_746;

import org.junit.jupiter.api.Test;

/** What lets an impact frame start, which frame shows, and the preset and trigger selection. */
class TriggerImpactFrameTest extends GameTest {

    private static class_1309 entity(String type, float health) {
        // "player" gives the player type, and any other id gives a new type built from it. Max
        // health is left at the class default, which the threshold test below takes to be 20.
        class_1309 entity = new class_1309(type.equals("player") ? class_1299.field_6097 : new class_1299<>(class_2960.parse(type)), client.field_1687);
        entity.health = health;
        return entity;
    }

    private static boolean fire(class_1309 target, ImpactFrameTrigger trigger) {
        ImpactFramesHandler.targetEntity = null;
        ImpactFramesHandler.triggerImpactFrame(target, trigger);
        return ImpactFramesHandler.targetEntity == target;
    }

    @Test
    void aFrameWaitsForThePlayingOneAndThenForTheDelay() {
        ImpactFrameTrigger trigger = trigger();
        // The second fire fails only because the first frame is still playing.
        assertTrue(fire(entity("player", 20), trigger));
        assertFalse(fire(entity("player", 20), trigger));
        // playback of 100 ms ended; the delay of 4 s counts from there
        ImpactFramesHandler.playing = false;
        // From a start at tick 0, a length of 100 plus a delay of 4000 gives 4100. That point must
        // be passed strictly, so 4100 fails and 4101 succeeds.
        ImpactFramesHandler.tick = 4100;
        assertFalse(fire(entity("player", 20), trigger));
        ImpactFramesHandler.tick = 4101;
        assertTrue(fire(entity("player", 20), trigger));
    }

    @Test
    void disabledTriggersAndAMissingPlayerStartNothing() {
        trigger().enabled = false;
        assertFalse(fire(entity("player", 20), trigger()));
        trigger().enabled = true;
        ImpactFramesHandler.globalEnabled = false;
        assertFalse(fire(entity("player", 20), trigger()));
        ImpactFramesHandler.globalEnabled = true;
        class_746 player = client.field_1724;
        // Without a local player nothing starts. The finally block puts the player back for later
        // tests, since they share the client.
        client.field_1724 = null;
        try {
            assertFalse(fire(entity("player", 20), trigger()));
        } finally {
            client.field_1724 = player;
        }
    }

    @Test
    void theTargetMustBeOfAnAcceptedKind() {
        // Among these kinds, only players are accepted by default. Each kind flag then lets its
        // mobs through, and idle clears the playing frame between fires.
        assertFalse(fire(entity("minecraft:zombie", 20), trigger()));
        trigger().acceptHostileMobs = true;
        assertTrue(fire(entity("minecraft:zombie", 20), trigger()));
        idle();
        assertFalse(fire(entity("minecraft:wolf", 20), trigger()));
        trigger().acceptNeutralMobs = true;
        assertTrue(fire(entity("minecraft:wolf", 20), trigger()));
        idle();
        assertFalse(fire(entity("minecraft:villager", 20), trigger()));
        trigger().acceptHumanoidMobs = true;
        assertTrue(fire(entity("minecraft:villager", 20), trigger()));
        idle();
        trigger().acceptPlayers = false;
        assertFalse(fire(entity("player", 20), trigger()));
        trigger().acceptAllEntities = true;
        assertTrue(fire(entity("minecraft:pig", 20), trigger()));
    }

    @Test
    void theTargetMustBeAtOrBelowTheHealthThresholdAndAlive() {
        // 30 percent of 20 is 6, so a health of 7 is above the threshold and fails, while 6 is at
        // the threshold and passes.
        trigger().minimumHealthPercent = 30;
        assertFalse(fire(entity("player", 7), trigger()));
        assertTrue(fire(entity("player", 6), trigger()));
        idle();
        // At 100 percent, any health would meet the threshold, so the failure at 0 comes from the
        // target not being alive.
        trigger().minimumHealthPercent = 100;
        assertFalse(fire(entity("player", 0), trigger()));
    }

    @Test
    void theChanceDecaysWithEachFrameAndRecoversAfterItsDelay() {
        // A chance of 0 never passes.
        trigger().chance = 0;
        trigger().currentChance = 0;
        assertFalse(fire(entity("player", 20), trigger()));
        trigger().chance = 100;
        // With full chance and full decay, the first frame passes and then drops currentChance to
        // 0.
        trigger().chanceDecay = 100;
        ImpactFramesHandler.tick = 20000;
        assertTrue(fire(entity("player", 20), trigger()));
        assertEquals(0, trigger().currentChance);
        idle();
        // 1000 later, the chance is still 0, so nothing starts, and this hit also becomes the last
        // one for the recovery delay.
        ImpactFramesHandler.tick += 1000;
        assertFalse(fire(entity("player", 20), trigger()));
        // chanceRecoverDelay 6 s after the last hit's frames
        ImpactFramesHandler.tick += 6101;
        assertTrue(fire(entity("player", 20), trigger()));
    }

    @Test
    void pitchZeroIsSilent() {
        client.field_1724.lastSound = null;
        // A pitch of 0 still starts the frame but plays no sound.
        trigger().soundPitch = 0;
        assertTrue(fire(entity("player", 20), trigger()));
        assertNull(client.field_1724.lastSound);
    }

    @Test
    void theFrameIndexFollowsTheTimeAndStaysInRange() {
        // With no current trigger, as after idle, the index is 0.
        assertEquals(0, ImpactFramesHandler.getCurrentFrame());
        ImpactFramesHandler.currentTrigger = trigger();
        trigger().length = 500;
        trigger().frameCount = 5;
        ImpactFramesHandler.frameStartTime = 1000;
        ImpactFramesHandler.tick = 1000;
        assertEquals(0, ImpactFramesHandler.getCurrentFrame());
        ImpactFramesHandler.tick = 1250;
        // Five frames over a length of 500 give 100 each. So 250 in is frame 2, and 600, past the
        // end, stays at the last frame, 4.
        assertEquals(2, ImpactFramesHandler.getCurrentFrame());
        ImpactFramesHandler.tick = 1600;
        assertEquals(4, ImpactFramesHandler.getCurrentFrame());
    }

    @Test
    void presetAndTriggerSelectionStayInRange() {
        Preset other = new Preset();
        ImpactFramesHandler.presets.add(other);
        // Preset indexes are clamped: 7 with two presets gives the last one, and -1 gives the
        // first.
        ImpactFramesHandler.loadPreset(7);
        assertSame(other, ImpactFramesHandler.currentPreset);
        ImpactFramesHandler.loadPreset(-1);
        assertSame(ImpactFramesHandler.presets.getFirst(), ImpactFramesHandler.currentPreset);

        ImpactFramesHandler.currentPreset.triggers.clear();
        // Asking for the selected trigger of an empty list creates a trigger and adds it.
        ImpactFrameTrigger created = ImpactFramesHandler.getSelectedTrigger();
        assertEquals(List.of(created), ImpactFramesHandler.currentPreset.triggers);
        ImpactFramesHandler.currentPreset.triggers.add(new ImpactFrameTrigger());
        // A selection past the end is clamped to the last index, and that index is written back to
        // selectedTrigger.
        ImpactFramesHandler.selectedTrigger = 9;
        assertSame(ImpactFramesHandler.currentPreset.triggers.get(1), ImpactFramesHandler.getSelectedTrigger());
        assertEquals(1, ImpactFramesHandler.selectedTrigger);
    }

    @Test
    void refreshingFramesGrowsAndShrinksAtTheEnd() {
        ImpactFrameTrigger trigger = trigger();
        ImpactFrameTrigger.FrameOptions first = trigger.frameOptions.getFirst();
        // Growing adds frames at the end and shrinking removes them from the end, so the first
        // frame keeps its object.
        ImpactFramesClient.FRAME_COUNT = 7;
        trigger.refreshFrames();
        assertEquals(7, trigger.frameOptions.size());
        ImpactFramesClient.FRAME_COUNT = 2;
        trigger.refreshFrames();
        assertEquals(2, trigger.frameOptions.size());
        assertSame(first, trigger.frameOptions.getFirst());
    }
}
