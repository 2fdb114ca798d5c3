/*
 * Registers each bundled pack listed in packs as a built-in resource pack under the impact-frames
 * namespace, with its display name and normal activation.
 */
package fox.impact_frames.client;

import java.util.Map;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.resource.v1.ResourceLoader;
import net.fabricmc.fabric.api.resource.v1.pack.PackActivationType;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_2561;
import net.minecraft.class_2960;

@Environment(value = EnvType.CLIENT)
public class ResourcePackHelper {
    /**
     * The key becomes the path of the pack's identifier and the value is shown as a literal name.
     * Map.of gives no fixed iteration order, so registration order can vary.
     */
    public static final Map<String, String> packs = Map.of(
            "black_flash", "Black flash",
            "collapse", "JJK Collapse",
            "dismantle", "Dismantle",
            "dragoni_style", "Dragoni style",
            "runic_flash", "Runic flash",
            "star_flash", "Star flash",
            "karu_impact", "Karu Impact",
            "karu_impact_old", "Karu Impact (Legacy)"
    );

    public static void init() {
        packs.forEach((id, name) -> {
            // Skips the entry when the impact-frames mod container is not found, which also keeps
            // the get() call below from running on an empty result.
            if (FabricLoader.getInstance().getModContainer("impact-frames").isEmpty()) return;
            ResourceLoader.registerBuiltinPack(
                    class_2960.method_60655("impact-frames", id),
                    FabricLoader.getInstance().getModContainer("impact-frames").get(),
                    class_2561.method_43470(name),
                    PackActivationType.NORMAL);
        });
    }
}
