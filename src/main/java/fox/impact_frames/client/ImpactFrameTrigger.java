/*
 * Holds one trigger's settings as public mutable fields, which the option screens write through
 * ImpactFramesHandler.getSelectedTrigger(). The nested FrameOptions keeps per-frame settings, and
 * refreshFrames keeps that list's size equal to ImpactFramesClient.FRAME_COUNT.
 */
package fox.impact_frames.client;

import java.util.List;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

@Environment(EnvType.CLIENT)
public class ImpactFrameTrigger {

    public String name = "Untitled";
    public float lastHitTimestamp = 0;
    public int frameCount = 2;
    public float length = 100;
    /**
     * scaleDelay(8) is 4.0 and scaleDelay(9) below is 6.0.
     */
    public double delay = FrameOptionScreen.scaleDelay(8);
    public double chanceRecoverDelay = FrameOptionScreen.scaleDelay(9);
    public Boolean enabled = true;
    public Boolean cinematic = false;
    public Boolean noFreeze = false;
    public double soundPitch = 1.0;
    public int chance = 100;
    public int chanceDecay = 0;
    /**
     * Field initializers run in declaration order, so this copies chance's 100 rather than a
     * default 0.
     */
    public int currentChance = chance;


    public Boolean acceptAllHit = false;
    public Boolean acceptFullHit = false;
    public Boolean acceptCritHit = false;
    public Boolean acceptShieldBreak = true;
    public Boolean acceptSpear = true;
    public Boolean acceptMace = true;
    public Boolean acceptKill = true;
    public Boolean acceptTotemPop = true;
    public Boolean acceptCombatExplosives = true;
    public Boolean acceptIntentionalGameDesign = true;
    public Boolean acceptArrows = false;


    public int minimumHealthPercent = 100;
    public int minimumDamage = 0;


    public Boolean acceptAllItems = false;
    public Boolean acceptNormalWeapons = true;
    public Boolean acceptSpecialWeapons = true;
    public Boolean acceptTools = false;


    public Boolean acceptNeutralMobs = false;
    public Boolean acceptAllEntities = false;
    public Boolean acceptHumanoidMobs = false;
    public Boolean acceptHostileMobs = false;
    public Boolean acceptPlayers = true;

    /**
     * Filled by Util.populateList with FrameOptions::new and a count of 5, the same as
     * FRAME_COUNT's starting value.
     */
    public List<FrameOptions> frameOptions = Util.populateList(FrameOptions::new, 5);

    @Environment(EnvType.CLIENT)
    public static class FrameOptions{
        public Boolean stretchTexture = true;
        /**
         * Both colors are three-element float arrays; foreground starts at all 1s and background
         * at all 0s.
         */
        public float[] foregroundColor = new float[]{1, 1, 1};
        public float[] backgroundColor = new float[]{0, 0, 0};
    }


    // Grows or shrinks the per-frame options to match the detected texture count
    public void refreshFrames() {

        // Resizing only touches the end. With five entries and FRAME_COUNT 3, the last two are
        // dropped; with FRAME_COUNT 7, two defaults are appended. Existing entries keep their
        // settings.
        while (ImpactFramesClient.FRAME_COUNT > frameOptions.size()) {
            frameOptions.add(new FrameOptions());
        }
        while (ImpactFramesClient.FRAME_COUNT < frameOptions.size()) {
            frameOptions.removeLast();
        }

    }
}
