// Stand-in for Minecraft's Block: its id and the block tags it is in.
package net.minecraft;

import java.util.Set;

public class class_2248 {
	public final class_2960 id;
	public final Set<class_6862<class_2248>> tags;
	private final class_2680 defaultState = new class_2680(this);

	public class_2248(class_2960 id, Set<class_6862<class_2248>> tags) {
		this.id = id;
		this.tags = tags;
	}

	public class_2680 getDefaultState() {
		return defaultState;
	}
}
