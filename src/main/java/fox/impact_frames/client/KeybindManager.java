/*
 * Registers two key bindings in their own category, one to toggle the selected trigger and one to
 * open the main options screen. It then polls both at the end of every client tick.
 */
package fox.impact_frames.client;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_304;
import net.minecraft.class_3675;

import org.lwjgl.glfw.GLFW;

@Environment(value = EnvType.CLIENT)
public class KeybindManager {
    public static class_304.class_11900 CATEGORY = new class_304.class_11900(class_2960.method_60655("impact-frames", "keybinds"));

    public static class_304 TOGGLE = new class_304(
            "key.impact-frames.toggle",
            class_3675.class_307.field_1668,
            GLFW.GLFW_KEY_I,
            CATEGORY
    );

    public static class_304 MENU = new class_304(
            "key.impact-frames.menu",
            class_3675.class_307.field_1668,
            GLFW.GLFW_KEY_M,
            CATEGORY
    );

    public static void init() {
        // Each registration sits in its own try block, so a failure on one does not stop the other
        // or the tick listeners below.
        try {
            KeyBindingHelper.registerKeyBinding(TOGGLE);
        } catch (Exception ignored) {}
        try {
            KeyBindingHelper.registerKeyBinding(MENU);
        } catch (Exception ignored) {}

        ClientTickEvents.END_CLIENT_TICK.register(client -> {
            // Loops until method_1436 returns false, handling each true result. Presses made while
            // there is no player are still consumed but do nothing.
            while (TOGGLE.method_1436()) {
                if (client.field_1724 != null) {
                    ImpactFramesHandler.getSelectedTrigger().enabled = !ImpactFramesHandler.getSelectedTrigger().enabled;
                    // Flips the selected trigger's enabled flag and reports the new state to the
                    // player as a coloured chat message.
                    client.field_1724.method_7353(class_2561.method_43470("[Impact frames " + (ImpactFramesHandler.getSelectedTrigger().enabled ? "enabled]" : "disabled]")).method_54663(0xFFFF00), false);
                }
            }
        });
        ClientTickEvents.END_CLIENT_TICK.register(client -> {
            while (MENU.method_1436()) {
                if (client.field_1724 != null) {
                    // Opens the options screen with no parent screen.
                    client.method_1507(new ImpactFramesOptionsScreen(null, client.field_1690));
                }
            }
        });
    }
}
