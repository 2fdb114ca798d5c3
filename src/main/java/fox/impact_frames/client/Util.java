/*
 * Builds a client-only helper that fills a new ArrayList with count values, calling the supplier
 * once for each item, in order.
 */
package fox.impact_frames.client;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

@Environment(EnvType.CLIENT)
public class Util {
    /**
     * A resizable list of count new items from the supplier.
     */
    public static <T> List<T> populateList(Supplier<T> supplier, int count) {
        // A negative count makes the ArrayList constructor throw IllegalArgumentException, and
        // zero gives an empty list.
        List<T> list = new ArrayList<>(count);
        for (int i = 0; i < count; i++) {
            list.add(supplier.get());
        }
        return list;
    }
}
