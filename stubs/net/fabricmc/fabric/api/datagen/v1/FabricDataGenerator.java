// Stand-in for Fabric API's FabricDataGenerator: the data generator handed to the entrypoint.
package net.fabricmc.fabric.api.datagen.v1;

/**
 * Empty here; Fabric API's version creates packs for data providers.
 */
public class FabricDataGenerator {
}
