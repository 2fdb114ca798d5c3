/*
 * A named group of triggers that starts as "Untitled" holding a single default ImpactFrameTrigger.
 */
package fox.impact_frames.client;

import java.util.ArrayList;
import java.util.List;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

@Environment(value = EnvType.CLIENT)
public class Preset {
    public String name = "Untitled";
    public ArrayList<ImpactFrameTrigger> triggers = new ArrayList<>(List.of(
            new ImpactFrameTrigger()
    ));
}
