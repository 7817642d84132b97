// Stand-in for Fabric API's client command registration (Fabric API is not served here); the command source
// and registry access, which the stand-in game has none of, are plain objects.
package net.fabricmc.fabric.api.client.command.v2;

import com.mojang.brigadier.CommandDispatcher;

import net.fabricmc.fabric.api.event.Event;

@FunctionalInterface
public interface ClientCommandRegistrationCallback {
	Event<ClientCommandRegistrationCallback> EVENT = new Event<>(listeners -> (dispatcher, registryAccess) -> listeners.forEach(l -> l.register(dispatcher, registryAccess)));

	void register(CommandDispatcher<Object> dispatcher, Object registryAccess);
}
