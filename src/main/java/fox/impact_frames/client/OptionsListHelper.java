/*
 * Adds a bold header row to an options list, with extra space above every header except the first.
 */
package fox.impact_frames.client;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2583;
import net.minecraft.class_353;
import net.minecraft.class_5250;

@Environment(value = EnvType.CLIENT)
public class OptionsListHelper {
    public static void addBoldHeader(class_353 list, class_5250 text) {
        int lineHeight = 16;
        // The first row gets no top padding and later headers get 32. The row height is the
        // padding plus 20, so 20 for a first header and 52 otherwise.
        int paddingTop = list.method_25396().isEmpty() ? 0 : lineHeight * 2;
        list.method_73370(new class_353.class_12143(
                list.field_49483,
                text.method_27696(class_2583.field_24360.method_10982(true)),
                paddingTop), paddingTop + lineHeight + 4);
    }
}
