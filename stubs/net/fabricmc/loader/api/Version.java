// Stand-in for Fabric Loader's mod version (Fabric Loader is not served here).
package net.fabricmc.loader.api;

public final class Version {
	private final String friendly;

	public Version(String friendly) {
		this.friendly = friendly;
	}

	public String getFriendlyString() {
		return friendly;
	}
}
