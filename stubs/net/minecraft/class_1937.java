// Stand-in for Minecraft's World: block states by position and the world time.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public class class_1937 {
	private final Map<class_2338, class_2680> blocks = new HashMap<>();
	public long time;

	public class_2680 method_8320(class_2338 pos) {
		return blocks.getOrDefault(pos, class_2246.AIR.getDefaultState());
	}

	public void setBlockState(class_2338 pos, class_2680 state) {
		blocks.put(pos, state);
	}

	public long method_75260() {
		return time;
	}
}
