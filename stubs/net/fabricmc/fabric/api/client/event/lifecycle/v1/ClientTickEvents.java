// Stand-in for Fabric API's ClientTickEvents: END_CLIENT_TICK calls every handler in order.
package net.fabricmc.fabric.api.client.event.lifecycle.v1;

import net.fabricmc.fabric.api.event.Event;
import net.minecraft.class_310;

public final class ClientTickEvents {
	public static final Event<EndTick> END_CLIENT_TICK = new Event<>(handlers -> client -> {
		for (EndTick handler : handlers) handler.onEndTick(client);
	});

	public interface EndTick {
		void onEndTick(class_310 client);
	}
}
