/*
 * Base class for the mod's tests. The host starts once and gives every test a shared client.
 * Before each test, the handler's preset list, trigger selection, tick and playback state are
 * reset, along with the client's frame settings and the open screen. Tests can therefore change
 * any of these freely. The helpers run host commands and capture their printed output, attack from
 * idle, and find options and buttons on the open screen by translation key.
 */
package fox.impact_frames.client;

import host.ExampleHost;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_4185;
import net.minecraft.class_7172;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;

/**
 * Starts the mod once through the example host, as the loader does, and gives each test a fresh
 * preset and an idle impact frame state.
 */
abstract class GameTest {
    static class_310 client;

    @BeforeAll
    static void startGame() throws Exception {
        // The host returns its existing client on later calls, so the mod loads only once per run
        // even though every test class calls this.
        client = ExampleHost.start();
    }

    @BeforeEach
    void freshState() {
        ImpactFramesHandler.currentPreset = new Preset();
        // The list is built as a mutable ArrayList because some tests add presets to it.
        ImpactFramesHandler.presets = new ArrayList<>(List.of(ImpactFramesHandler.currentPreset));
        ImpactFramesHandler.selectedTrigger = 0;
        ImpactFramesHandler.globalEnabled = true;
        ImpactFramesHandler.tick = 0;
        idle();
        ImpactFramesClient.FRAME_COUNT = 5;
        ImpactFramesClient.INFINITE_FRAMES = false;
        ImpactFramesClient.PAGES_MODE = false;
        client.method_1507(null);
    }

    /** No frame playing and no cooldown left. */
    static void idle() {
        ImpactFramesHandler.playing = false;
        ImpactFramesHandler.currentTrigger = null;
        ImpactFramesHandler.targetEntity = null;
        // This puts the last frame far enough back that waits of a few thousand ticks, like those
        // in the tests, have long run out.
        ImpactFramesHandler.lastImpactFramesTimestamp = -1000000;
    }

    static ImpactFrameTrigger trigger() {
        return ImpactFramesHandler.getSelectedTrigger();
    }

    /** Attacks a fresh entity from idle; true when an impact frame started. */
    static boolean attack(String entity, String health, String item, String hit, boolean blocked) {
        idle();
        // Max health is fixed at 20, so a health of "20" is a full-health target. The host's reply
        // starts with "impact frame started" only when the target became the handler's target
        // entity.
        return ExampleHost.attack(entity, health, "20", item, hit, blocked).startsWith("impact frame started");
    }

    static String host(String command) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Commands are split on single spaces, unlike main, which trims each line and splits on
        // any run of whitespace.
        ExampleHost.run(command.split(" "), new PrintStream(out, true, StandardCharsets.UTF_8));
        return out.toString(StandardCharsets.UTF_8).trim();
    }

    @SuppressWarnings("unchecked")
    static <T> class_7172<T> shownOption(String key) {
        // The first shown option with that key wins, and NoSuchElementException is thrown when
        // there is none.
        return (class_7172<T>) ExampleHost.widgets().stream()
                .filter(widget -> widget instanceof class_7172.Widget shown && shown.option.key().equals(key))
                .map(widget -> ((class_7172.Widget) widget).option).findFirst().orElseThrow();
    }

    static void pressButton(String key) {
        // The button's label is compared with the translated text of the key, and the first match
        // is pressed. NoSuchElementException is thrown when nothing matches.
        ExampleHost.widgets().stream()
                .filter(widget -> widget instanceof class_4185 && widget.method_25369().getString().equals(class_2561.method_43471(key).getString()))
                .map(class_4185.class::cast).findFirst().orElseThrow().method_25306();
    }
}
