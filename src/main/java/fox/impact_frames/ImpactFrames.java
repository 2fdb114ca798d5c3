/*
 * Entrypoint whose onInitialize only logs a startup line; MOD_ID names the shared logger and is
 * reused as the texture namespace.
 */
package fox.impact_frames;

import net.fabricmc.api.ModInitializer;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ImpactFrames implements ModInitializer {
    public static final String MOD_ID = "impact-frames";
    public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

    @Override
    public void onInitialize() {
        LOGGER.info("Fox's Impact Frames initialized!");
    }
}
