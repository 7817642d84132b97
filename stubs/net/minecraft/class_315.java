// Stand-in for Minecraft's GameOptions (the game is not served here): options.txt's lines, of which the two
// resource pack lists are kept as lists and each key binding is written as "key_" + its translation key, with the
// bound GLFW key code (-1 for none); the other lines are written back as they were read.
package net.minecraft;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class class_315 {
	private static final Gson GSON = new Gson();
	private static final String PACKS = "resourcePacks";
	private static final String INCOMPATIBLE_PACKS = "incompatibleResourcePacks";
	private static final String KEY = "key_";

	public List<String> field_1887 = new ArrayList<>();
	public List<String> field_1846 = new ArrayList<>();
	private final Path file;
	private final Map<String, String> lines = new LinkedHashMap<>();

	public class_315(Path file) {
		this.file = file;
		try {
			if (Files.isRegularFile(file)) {
				for (String line : Files.readAllLines(file)) {
					int colon = line.indexOf(':');
					if (colon > 0) lines.put(line.substring(0, colon), line.substring(colon + 1));
				}
			}
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
		field_1887 = readList(lines.remove(PACKS));
		field_1846 = readList(lines.remove(INCOMPATIBLE_PACKS));
	}

	private static List<String> readList(String json) {
		List<String> list = json == null ? null : GSON.fromJson(json, new TypeToken<List<String>>() { }.getType());
		return list == null ? new ArrayList<>() : new ArrayList<>(list);
	}

	/** Binds the keys as the file saved them; the game loads its options once the mods have registered their keys. */
	public void loadKeys() {
		class_304.all().forEach((id, binding) -> {
			String code = lines.get(KEY + id);
			if (code != null) binding.method_1422(class_3675.class_307.field_1668.method_1447(Integer.parseInt(code)));
		});
		class_304.method_1426();
	}

	public void method_1640() {
		class_304.all().forEach((id, binding) -> lines.put(KEY + id, String.valueOf(binding.boundKey().code())));
		List<String> out = new ArrayList<>();
		lines.forEach((key, value) -> out.add(key + ":" + value));
		out.add(PACKS + ":" + GSON.toJson(field_1887));
		out.add(INCOMPATIBLE_PACKS + ":" + GSON.toJson(field_1846));
		try {
			Files.createDirectories(file.getParent());
			Files.write(file, out);
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	/** Takes the manager's enabled packs, less the built-in one, into the options. */
	public void method_49598(class_3283 resourcePackManager) {
		// Unlike the game, this neither writes options.txt nor reloads resources.
		field_1887.clear();
		field_1846.clear();
		for (String id : resourcePackManager.method_29210()) {
			if (!class_3283.VANILLA.equals(id)) field_1887.add(id);
		}
	}
}
