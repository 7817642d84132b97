// Stand-in for Fabric Loader's client entrypoint type (Fabric Loader is not served here).
package net.fabricmc.api;

public interface ClientModInitializer {
	void onInitializeClient();
}
