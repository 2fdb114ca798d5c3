/*
 * Runs each feature of the mod through the example host, the way the game would drive it, and
 * checks the state the mod leaves behind. It covers what loading registers, a started frame and
 * its sound, and the remembered explosive block. It also covers frame counting on reload, the
 * toggle and menu keys, option screens, the post pass and the data generator entrypoint. Every
 * test starts from GameTest's fresh preset, with five frames and no screen open. Results are read
 * from the host's printed lines or from static fields of ImpactFramesHandler and
 * ImpactFramesClient.
 */
package fox.impact_frames.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.mojang.blaze3d.buffers.GpuBuffer;

import host.ExampleHost;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.List;

import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.fabricmc.fabric.api.datagen.v1.DataGeneratorEntrypoint;
import net.fabricmc.fabric.api.datagen.v1.FabricDataGenerator;
import net.fabricmc.fabric.api.resource.ResourceManagerHelper;
import net.fabricmc.fabric.api.resource.SimpleSynchronousResourceReloadListener;
import net.fabricmc.fabric.api.resource.v1.ResourceLoader;
import net.fabricmc.fabric.api.tag.client.v1.ClientTags;
import net.minecraft.class_1044;
import net.minecraft.class_2338;
import net.minecraft.class_283;
import net.minecraft.class_2960;
import net.minecraft.class_304;
import net.minecraft.class_3264;
import net.minecraft.class_7172;
import net.minecraft.class_7923;

import org.junit.jupiter.api.Test;

/** One test for each feature of the mod, driven the way the game drives it. */
class FeaturesTest extends GameTest {

    @Test
    void loadingTheModSetsUpTagsListenersKeysSoundAndPacks() {
        assertTrue(ClientTags.getOrCreateLocalTag(ImpactFramesHandler.NORMAL_WEAPONS).contains(class_2960.parse("iron_sword")));
        assertTrue(ClientTags.getOrCreateLocalTag(ImpactFramesHandler.HUMANOID_MOBS).contains(class_2960.parse("zombie")));
        // Exactly one reload listener is expected, with the id impact-frames:reload_listener. It
        // is registered on the same pack type that the host's reload command reloads.
        assertEquals(List.of(class_2960.method_60655("impact-frames", "reload_listener")),
                ResourceManagerHelper.get(class_3264.field_14188).listeners.stream().map(SimpleSynchronousResourceReloadListener::getFabricId).toList());
        // Both keys are expected in registration order, toggle before menu.
        assertEquals(List.of("key.impact-frames.toggle", "key.impact-frames.menu"), KeyBindingHelper.REGISTERED.stream().map(class_304::key).toList());
        assertTrue(class_7923.field_41172.entries().containsKey(class_2960.method_60655("impact-frames", "impact")));
        // Eight built-in packs are expected; the legacy Karu pack is also checked by its display
        // name.
        assertEquals(8, ResourceLoader.BUILTIN_PACKS.size());
        assertEquals("Karu Impact (Legacy)", ResourceLoader.BUILTIN_PACKS.get(class_2960.method_60655("impact-frames", "karu_impact_old")).getString());
    }

    @Test
    void aQualifyingHitStartsAnImpactFrameWithSound() {
        // Only crit hits are added to the defaults, so the crit attack with an iron sword on a
        // player is the qualifying hit.
        trigger().acceptCritHit = true;
        assertTrue(attack("minecraft:player", "20", "minecraft:iron_sword", "crit", false));
        assertTrue(ImpactFramesHandler.playing);
        assertSame(trigger(), ImpactFramesHandler.currentTrigger);
        // Frame 0 is expected at once, since the handler's tick does not move during the attack.
        assertEquals(0, ImpactFramesHandler.getCurrentFrame());
        // The host's player keeps the last sound played, and the impact sound is expected there.
        assertSame(SoundHelper.IMPACT, client.field_1724.lastSound);
    }

    @Test
    void clickingAnExplosiveBlockRemembersItsPositionAndTheTime() {
        // World time 42 is the value expected back as blockClickTime.
        client.field_1687.time = 42;
        host("click minecraft:tnt 1 2 3");
        assertEquals(new class_2338(1, 2, 3), ImpactFramesHandler.lastExplosivePosition);
        assertEquals(42, ImpactFramesHandler.blockClickTime);
        client.field_1687.time = 50;
        // Stone is not explosive, so the earlier position at 1, 2, 3 is kept.
        host("click minecraft:stone 4 5 6");
        assertEquals(new class_2338(1, 2, 3), ImpactFramesHandler.lastExplosivePosition);
        // The trailing "explosive" word makes the host build the bed with the tag
        // class_3481.field_16443. The bed's position is then remembered along with the current
        // time, 50.
        host("click minecraft:red_bed 7 8 9 explosive");
        assertEquals(new class_2338(7, 8, 9), ImpactFramesHandler.lastExplosivePosition);
        assertEquals(50, ImpactFramesHandler.blockClickTime);
    }

    @Test
    void reloadingResourcesResetsOrCountsTheFrames() {
        // The count is set below five before refreshing, so the reload has to recount from the
        // textures the host's resources provide. That recount gives five.
        ImpactFramesClient.FRAME_COUNT = 2;
        trigger().refreshFrames();
        assertEquals("frame count 5, selected trigger has 5 frame options", host("reload"));
        ImpactFramesClient.FRAME_COUNT = 2;
        // With infinite frames on, the reload also recounts to five and rebuilds the per-frame
        // screen entries to match.
        ImpactFramesClient.INFINITE_FRAMES = true;
        host("reload");
        assertEquals(5, ImpactFramesClient.FRAME_COUNT);
        assertEquals(5, IndividualFrameOptionScreen.frameOptionInstances.size());
    }

    @Test
    void theToggleKeyFlipsTheSelectedTriggerAndSaysSo() {
        assertEquals("chat: [Impact frames disabled]", host("key I"));
        assertFalse(trigger().enabled);
        assertEquals("chat: [Impact frames enabled]", host("key I"));
        assertTrue(trigger().enabled);
    }

    @Test
    void theMenuKeyAndModMenuOpenTheOptionsScreen() {
        assertEquals("screen: Impact Frames", host("key M"));
        assertInstanceOf(ImpactFramesOptionsScreen.class, client.field_1755);
        // The screen is closed first, so the Mod Menu route is shown to open the same options
        // screen on its own.
        client.method_1507(null);
        host("modmenu");
        assertInstanceOf(ImpactFramesOptionsScreen.class, client.field_1755);
    }

    @Test
    void optionScreensWriteTheSelectedTrigger() {
        host("modmenu");
        // Options are found by translation key among the rows of the open screen.
        class_7172<Boolean> crit = shownOption("options.impact-frames.hit-condition.type.crit-hit");
        crit.method_41748(true);
        // Setting the option writes through to the selected trigger at once, and its label reads
        // ON.
        assertEquals("Critical hit: ON", crit.display().getString());
        assertTrue(trigger().acceptCritHit);
        // This button leads to the hit condition screen. Its percentage slider writes
        // minimumHealthPercent unchanged: 30 stays 30.
        pressButton("options.impact-frames.hit-condition.button");
        assertInstanceOf(HitConditionOptionScreen.class, client.field_1755);
        GameTest.<Integer>shownOption("options.impact-frames.hit-condition.condition.minimum-health-percent").method_41748(30);
        assertEquals(30, trigger().minimumHealthPercent);
    }

    @Test
    void thePostPassGetsTheFrameUniformsAndTexture() {
        ImpactFrameTrigger.FrameOptions frame = trigger().frameOptions.get(1);
        // Colours are stored per channel from 0 to 255 and are expected in the buffer divided by
        // 255. For example, 255, 0, 51 becomes 1, 0, 0.2, and 0, 255, 102 becomes 0, 1, 0.4.
        frame.stretchTexture = false;
        frame.foregroundColor = new float[]{255, 0, 51};
        frame.backgroundColor = new float[]{0, 255, 102};
        class_1044 scene = new class_1044(class_2960.parse("main"));
        class_283 pass = new class_283(List.of(new class_283.class_9973("In", scene, 1, 1, false),
                new class_283.class_9973("Impact", new class_1044(class_2960.parse("old")), 16, 16, true)));

        // Index 1 is applied, so the settings set above on frameOptions.get(1) are used.
        ShaderHelper.applyPostChain(pass, 1);

        GpuBuffer buffer = pass.field_60123.get("InvertConfig");
        // The InvertConfig uniform is 48 bytes. It starts with an int at offset 0, here 0 with
        // stretching off. Foreground RGB floats follow at 16 to 24 and background RGB at 32 to 40,
        // each trio followed by a zero float at 28 and 44.
        assertEquals(48, buffer.data.capacity());
        ByteBuffer bytes = buffer.data.duplicate().order(ByteOrder.nativeOrder());
        assertEquals(0, bytes.getInt(0));
        assertEquals(List.of(1f, 0f, 0.2f, 0f, 0f, 1f, 0.4f, 0f),
                List.of(bytes.getFloat(16), bytes.getFloat(20), bytes.getFloat(24), bytes.getFloat(28), bytes.getFloat(32), bytes.getFloat(36), bytes.getFloat(40), bytes.getFloat(44)));
        // The In target is left as it was. The Impact target gets frame 1's texture but keeps its
        // name, its 16 by 16 size and its final flag.
        assertSame(scene, ((class_283.class_9973) pass.field_53122.get(0)).comp_3039());
        class_283.class_9973 impact = (class_283.class_9973) pass.field_53122.get(1);
        assertEquals(class_2960.method_60655("impact-frames", "textures/effect/frame_1.png"), impact.comp_3039().id);
        assertEquals(List.of("Impact", 16, 16, true), List.of(impact.comp_3038(), impact.comp_3040(), impact.comp_3041(), impact.comp_3037()));
    }

    @Test
    void theDataGeneratorEntrypointIsRegisteredAndAddsNothing() {
        // The host keeps the created entrypoints by key. Exactly one fabric-datagen entry is
        // expected, and calling it with an empty generator must not throw.
        List<Object> generators = ExampleHost.ENTRYPOINTS.get("fabric-datagen");
        assertEquals(1, generators.size());
        ((DataGeneratorEntrypoint) generators.getFirst()).onInitializeDataGenerator(new FabricDataGenerator());
    }
}
