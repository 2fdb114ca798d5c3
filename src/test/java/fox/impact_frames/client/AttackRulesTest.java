/*
 * Checks which attacks on a fresh target start an impact frame. Each attack goes through the
 * host's attack command from idle, using GameTest's fresh default preset. Each case changes flags
 * on the selected trigger and reads only whether a frame started. Taken together, the cases show
 * what a new trigger accepts: players, iron swords, tridents, shield breaks and mace smashes. It
 * does not accept plain full or crit hits, tools or an empty hand.
 */
package fox.impact_frames.client;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

/** The attack callback's rules: hit strength, blocking, shields, mace, items and targets. */
class AttackRulesTest extends GameTest {
    private static final String SWORD = "minecraft:iron_sword";

    @Test
    void fullHitsAndCritsNeedTheirOwnCondition() {
        // In the host, weak means an attack cooldown of 0.5 and full or crit means 1. Crit also
        // sets a fall distance of 1 with the player off the ground.
        trigger().acceptFullHit = true;
        assertFalse(attack("minecraft:player", "20", SWORD, "weak", false));
        assertTrue(attack("minecraft:player", "20", SWORD, "full", false));
        trigger().acceptFullHit = false;
        trigger().acceptCritHit = true;
        // A crit is not taken as a full hit: with only crits accepted, a plain full hit starts
        // nothing.
        assertFalse(attack("minecraft:player", "20", SWORD, "full", false));
        assertTrue(attack("minecraft:player", "20", SWORD, "crit", false));
    }

    @Test
    void aBlockedHitCountsOnlyForAllHits() {
        trigger().acceptFullHit = true;
        // Blocked means the target holds a shield carrying a blocking component. An accepted full
        // hit on it still fails until all hits are accepted.
        assertFalse(attack("minecraft:player", "20", SWORD, "full", true));
        trigger().acceptAllHit = true;
        assertTrue(attack("minecraft:player", "20", SWORD, "full", true));
    }

    @Test
    void breakingAShieldCountsWhateverTheOtherConditions() {
        // A weak axe hit on a blocking target starts a frame with no hit flag set, so shield
        // breaks are accepted by default.
        assertTrue(attack("minecraft:player", "20", "minecraft:iron_axe", "weak", true));
        // The same axe on a target that is not blocking gives nothing, as full hits are off by
        // default.
        assertFalse(attack("minecraft:player", "20", "minecraft:iron_axe", "full", false));
        trigger().acceptShieldBreak = false;
        assertFalse(attack("minecraft:player", "20", "minecraft:iron_axe", "weak", true));
    }

    @Test
    void aMaceSmashCountsUnlessBlocked() {
        // The host makes a smash from a fall distance of 3 with the mace item, and no hit flag is
        // needed for it to count.
        assertTrue(attack("minecraft:player", "20", "minecraft:mace", "smash", false));
        assertFalse(attack("minecraft:player", "20", "minecraft:mace", "full", false));
        // Blocking stops even a smash that would otherwise be accepted.
        assertFalse(attack("minecraft:player", "20", "minecraft:mace", "smash", true));
        trigger().acceptMace = false;
        assertFalse(attack("minecraft:player", "20", "minecraft:mace", "smash", false));
    }

    @Test
    void theHeldItemMustBeInAnAcceptedList() {
        trigger().acceptFullHit = true;
        // Tools are off by default, while the trident passes once full hits are on.
        assertFalse(attack("minecraft:player", "20", "minecraft:iron_pickaxe", "full", false));
        assertTrue(attack("minecraft:player", "20", "minecraft:trident", "full", false));
        trigger().acceptTools = true;
        assertTrue(attack("minecraft:player", "20", "minecraft:iron_pickaxe", "full", false));
        trigger().acceptNormalWeapons = false;
        assertFalse(attack("minecraft:player", "20", SWORD, "full", false));
        // With normal weapons off and tools on, the stick still fails until acceptAllItems is set.
        assertFalse(attack("minecraft:player", "20", "minecraft:stick", "full", false));
        trigger().acceptAllItems = true;
        assertTrue(attack("minecraft:player", "20", "minecraft:stick", "full", false));
    }

    @Test
    void anEmptyHandCountsOnlyWithAllItems() {
        trigger().acceptAllHit = true;
        // The host gives an empty item stack for "empty"; accepting all hits alone does not let it
        // through.
        assertFalse(attack("minecraft:player", "20", "empty", "full", false));
        trigger().acceptAllItems = true;
        assertTrue(attack("minecraft:player", "20", "empty", "full", false));
    }

    @Test
    void aTargetThatIsNotAliveNeverCounts() {
        trigger().acceptAllHit = true;
        trigger().acceptAllItems = true;
        trigger().acceptAllEntities = true;
        // A health of "-" makes the host build a plain entity rather than a living one. That
        // target fails even with every accept-all flag set.
        assertFalse(attack("minecraft:armor_stand", "-", SWORD, "full", false));
    }
}
