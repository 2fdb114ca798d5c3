// Stand-in for Minecraft's ResourceManager: finds assets/<namespace>/<path> on the classpath.
package net.minecraft;

import java.io.FileNotFoundException;
import java.net.URL;

public class class_3300 {
	public class_3298 getResourceOrThrow(class_2960 id) throws FileNotFoundException {
		URL url = class_3300.class.getClassLoader().getResource("assets/" + id.namespace() + "/" + id.path());
		if (url == null) throw new FileNotFoundException(id.toString());
		return new class_3298(id, url);
	}
}
