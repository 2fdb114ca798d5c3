// Stand-in for the client's post-effect loader (its intermediary name is not used by the mod); no renderer here.
package net.minecraft;

import java.util.Set;

public class PostEffectLoader {
	public class_279 method_62941(class_2960 id, Set<class_2960> targets) {
		throw new UnsupportedOperationException("no renderer here");
	}
}
