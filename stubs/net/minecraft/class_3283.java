// Stand-in for Minecraft's ResourcePackManager (the game is not served here): the game's built-in pack and one
// profile, file/<folder>, for each folder in the resource pack directory that holds a pack.mcmeta; the enabled
// ids in order, the built-in pack always first.
package net.minecraft;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Stream;

/**
 * Only folders with a pack.mcmeta become profiles here, whereas Minecraft's manager also lists
 * zipped packs in the directory and its built-in programmer_art and high_contrast packs.
 */
public final class class_3283 {
	public static final String VANILLA = "vanilla";

	private final Path directory;
	private final Map<String, class_3288> profiles = new LinkedHashMap<>();
	private final List<String> enabled = new ArrayList<>(List.of(VANILLA));

	public class_3283(Path directory) {
		this.directory = directory;
		method_14445();
	}

	public void method_14445() {
		profiles.clear();
		profiles.put(VANILLA, new class_3288(VANILLA, class_2561.method_43470("Default"), class_2561.method_43470("The default look and feel of Minecraft")));
		if (Files.isDirectory(directory)) {
			try (Stream<Path> folders = Files.list(directory)) {
				for (Path folder : folders.sorted().toList()) {
					Path meta = folder.resolve("pack.mcmeta");
					if (!Files.isRegularFile(meta)) continue;
					JsonElement description = JsonParser.parseString(Files.readString(meta)).getAsJsonObject().getAsJsonObject("pack").get("description");
					String name = folder.getFileName().toString();
					profiles.put("file/" + name, new class_3288("file/" + name, class_2561.method_43470(name),
							class_2561.method_43470(description.isJsonPrimitive() ? description.getAsString() : description.toString())));
				}
			} catch (IOException e) {
				throw new UncheckedIOException(e);
			}
		}
		// Packs that are gone are no longer enabled.
		enabled.removeIf(id -> !profiles.containsKey(id));
	}

	public Collection<String> method_29210() {
		return List.copyOf(enabled);
	}

	public void method_14447(Collection<String> ids) {
		enabled.clear();
		enabled.add(VANILLA);
		for (String id : ids) {
			if (profiles.containsKey(id) && !enabled.contains(id)) enabled.add(id);
		}
	}

	public boolean method_49427(String id) {
		if (!profiles.containsKey(id) || enabled.contains(id)) return false;
		enabled.add(id);
		return true;
	}

	public boolean method_49428(String id) {
		return !VANILLA.equals(id) && enabled.remove(id);
	}

	public Collection<class_3288> method_14441() {
		return List.copyOf(profiles.values());
	}
}
