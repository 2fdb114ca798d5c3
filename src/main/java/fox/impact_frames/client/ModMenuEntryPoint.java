/*
 * Gives Mod Menu a factory for ImpactFramesOptionsScreen, using the screen Mod Menu passes in as
 * the parent and the running client's field_1690 as the options.
 */
package fox.impact_frames.client;

import com.terraformersmc.modmenu.api.ConfigScreenFactory;
import com.terraformersmc.modmenu.api.ModMenuApi;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_310;

import org.jetbrains.annotations.NotNull;

@Environment(value = EnvType.CLIENT)
public class ModMenuEntryPoint implements ModMenuApi {
    @Override
    public ConfigScreenFactory<@NotNull ImpactFramesOptionsScreen> getModConfigScreenFactory() {
        return screen -> new ImpactFramesOptionsScreen(screen, class_310.method_1551().field_1690);
    }
}
