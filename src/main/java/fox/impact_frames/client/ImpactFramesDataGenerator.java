/*
 * Data generation entrypoint whose onInitializeDataGenerator body is empty, so it registers
 * nothing with the FabricDataGenerator it receives.
 */
package fox.impact_frames.client;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.datagen.v1.DataGeneratorEntrypoint;
import net.fabricmc.fabric.api.datagen.v1.FabricDataGenerator;

@Environment(EnvType.CLIENT)
public class ImpactFramesDataGenerator implements DataGeneratorEntrypoint {

	public void onInitializeDataGenerator(FabricDataGenerator fabricDataGenerator) {
	}

}
