// Stand-in for Fabric API's key binding registry (Fabric API is not served here).
package net.fabricmc.fabric.api.client.keybinding.v1;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import net.minecraft.class_304;

public final class KeyBindingHelper {
	/** The mods' key bindings, in registration order; the game lists them with its own. */
	public static final List<class_304> REGISTERED = new CopyOnWriteArrayList<>();

	private KeyBindingHelper() {
	}

	public static class_304 registerKeyBinding(class_304 keyBinding) {
		// Fabric API also refuses another binding with the same translation key.
		if (REGISTERED.contains(keyBinding)) throw new IllegalArgumentException("Key binding already registered");
		REGISTERED.add(keyBinding);
		return keyBinding;
	}
}
