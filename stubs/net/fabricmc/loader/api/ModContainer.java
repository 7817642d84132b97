// Stand-in for Fabric Loader's mod container: the mod's metadata and its root, the folder or jar that holds
// fabric.mod.json (Fabric Loader is not served here).
package net.fabricmc.loader.api;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Optional;

public final class ModContainer {
	private final ModMetadata metadata;
	private final Path root;

	public ModContainer(ModMetadata metadata, Path root) {
		this.metadata = metadata;
		this.root = root;
	}

	public ModMetadata getMetadata() {
		return metadata;
	}

	public Optional<Path> findPath(String file) {
		Path path = root.resolve(file);
		return Files.exists(path) ? Optional.of(path) : Optional.empty();
	}
}
