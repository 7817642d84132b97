// Stand-in for Fabric Loader's mod metadata, read from fabric.mod.json (Fabric Loader is not served here).
package net.fabricmc.loader.api;

public final class ModMetadata {
	private final String id;
	private final Version version;

	public ModMetadata(String id, Version version) {
		this.id = id;
		this.version = version;
	}

	public String getId() {
		return id;
	}

	public Version getVersion() {
		return version;
	}
}
