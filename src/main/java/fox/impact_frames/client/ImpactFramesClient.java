/*
 * Client entrypoint that calls the init methods of ImpactFramesHandler, KeybindManager and
 * SoundHelper in that order, and ResourcePackHelper.init only while PACKS is true.
 */
package fox.impact_frames.client;

import fox.impact_frames.ImpactFrames;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

@Environment(EnvType.CLIENT)
public class ImpactFramesClient implements ClientModInitializer {

	/**
	 * Starting value only; FrameOptionScreen.checkTextures overwrites it with the number of frame
	 * textures found.
	 */
	public static int FRAME_COUNT = 5;
	public static boolean INFINITE_FRAMES = false;
	public static boolean BAD_APPLE_MODE = false;
	public static boolean PAGES_MODE = false;
	public static boolean PACKS = true;

	@Override
	public void onInitializeClient() {
		ImpactFramesHandler.init();
		KeybindManager.init();
		SoundHelper.init();
		if (PACKS) {
			ResourcePackHelper.init();
		}
		ImpactFrames.LOGGER.info("Client initialized!");
	}



}
