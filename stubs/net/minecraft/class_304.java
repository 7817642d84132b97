// Stand-in for Minecraft's KeyBinding (the game is not served here): presses of the bound key are counted and
// drained by method_1436; the key-to-binding table is rebuilt by method_1426, as in the game.
package net.minecraft;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class class_304 {
	private static final Map<String, class_304> KEYS_BY_ID = new LinkedHashMap<>();
	private static final Map<class_3675.class_306, List<class_304>> KEY_TO_BINDINGS = new HashMap<>();

	private final String translationKey;
	private final class_11900 category;
	private final class_3675.class_306 defaultKey;
	private class_3675.class_306 boundKey;
	private int timesPressed;

	public class_304(String translationKey, int code, class_11900 category) {
		this.translationKey = translationKey;
		this.category = category;
		this.defaultKey = class_3675.class_307.field_1668.method_1447(code);
		this.boundKey = defaultKey;
		KEYS_BY_ID.put(translationKey, this);
		KEY_TO_BINDINGS.computeIfAbsent(boundKey, k -> new ArrayList<>()).add(this);
	}

	public String getTranslationKey() {
		return translationKey;
	}

	public class_11900 getCategory() {
		return category;
	}

	public boolean method_1436() {
		if (timesPressed == 0) return false;
		timesPressed--;
		return true;
	}

	public class_2561 method_16007() {
		return boundKey.localizedText();
	}

	public void method_1422(class_3675.class_306 boundKey) {
		this.boundKey = boundKey;
	}

	/** The key it is bound to now, as options.txt saves it. */
	public class_3675.class_306 boundKey() {
		return boundKey;
	}

	public class_3675.class_306 method_1429() {
		return defaultKey;
	}

	public static void method_1426() {
		KEY_TO_BINDINGS.clear();
		for (class_304 binding : KEYS_BY_ID.values()) {
			KEY_TO_BINDINGS.computeIfAbsent(binding.boundKey, k -> new ArrayList<>()).add(binding);
		}
	}

	/** Every binding by its translation key, as options.txt names them. */
	public static Map<String, class_304> all() {
		return KEYS_BY_ID;
	}

	/** A key pressed in game, with no screen open. */
	public static void onKeyPressed(class_3675.class_306 key) {
		if (key.code() < 0) return;
		for (class_304 binding : KEY_TO_BINDINGS.getOrDefault(key, List.of())) binding.timesPressed++;
	}

	public record class_11900(class_2960 id) {
		public static class_11900 method_74698(class_2960 id) {
			return new class_11900(id);
		}
	}
}
