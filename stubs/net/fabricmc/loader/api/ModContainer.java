// Stand-in for Fabric Loader's ModContainer: a loaded mod whose files are found on the classpath.
package net.fabricmc.loader.api;

import java.net.URISyntaxException;
import java.net.URL;
import java.nio.file.Path;
import java.util.Optional;

public class ModContainer {
	private final String id;

	public ModContainer(String id) {
		this.id = id;
	}

	public String getId() {
		return id;
	}

	/** Finds a file or folder of the mod, e.g. "resourcepacks/black_flash". */
	public Optional<Path> findPath(String file) {
		URL url = ModContainer.class.getClassLoader().getResource(file);
		try {
			// Files inside a jar give empty here; Fabric Loader finds those too.
			return url == null || !"file".equals(url.getProtocol()) ? Optional.empty() : Optional.of(Path.of(url.toURI()));
		} catch (URISyntaxException e) {
			return Optional.empty();
		}
	}
}
