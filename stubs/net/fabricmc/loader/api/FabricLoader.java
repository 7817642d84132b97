// Stand-in for Fabric Loader (not served here): reads fabric.mod.json from the class path and gives the mod's
// container, the game and config directories and the mod's entrypoints.
package net.fabricmc.loader.api;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.URI;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.FileSystems;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Optional;

/**
 * Knows just one mod, the one whose fabric.mod.json the class loader finds, so getModContainer
 * finds and getAllMods lists only that mod, whereas Fabric Loader also reports every other loaded
 * mod and the game itself; getInstance gives null until load has run.
 */
public final class FabricLoader {
	private static FabricLoader instance;

	private final Path gameDir;
	private final ClassLoader classLoader;
	private final JsonObject json;
	private final ModContainer mod;

	private FabricLoader(Path gameDir, ClassLoader classLoader) throws Exception {
		this.gameDir = gameDir;
		this.classLoader = classLoader;
		URL url = classLoader.getResource("fabric.mod.json");
		if (url == null) throw new IOException("fabric.mod.json is not on the class path");
		try (Reader reader = new InputStreamReader(url.openStream(), StandardCharsets.UTF_8)) {
			json = JsonParser.parseReader(reader).getAsJsonObject();
		}
		// The mod's root is the folder or the jar that holds fabric.mod.json.
		String location = url.toString();
		Path root = location.startsWith("jar:")
				? FileSystems.newFileSystem(Path.of(URI.create(location.substring(4, location.indexOf("!/"))))).getPath("/")
				: Path.of(url.toURI()).getParent();
		Version version = new Version(json.get("version").getAsString());
		mod = new ModContainer(new ModMetadata(json.get("id").getAsString(), version), root);
	}

	/** Called once by the host before the game starts. */
	public static FabricLoader load(Path gameDir, ClassLoader classLoader) throws Exception {
		instance = new FabricLoader(gameDir, classLoader);
		return instance;
	}

	public static FabricLoader getInstance() {
		return instance;
	}

	public Path getGameDir() {
		return gameDir;
	}

	public Path getConfigDir() {
		return gameDir.resolve("config");
	}

	public Optional<ModContainer> getModContainer(String id) {
		return mod.getMetadata().getId().equals(id) ? Optional.of(mod) : Optional.empty();
	}

	public Collection<ModContainer> getAllMods() {
		return List.of(mod);
	}

	/** The mixin configs that fabric.mod.json names. */
	public List<String> getMixinConfigs() {
		List<String> configs = new ArrayList<>();
		if (json.has("mixins")) json.getAsJsonArray("mixins").forEach(e -> configs.add(e.getAsString()));
		return configs;
	}

	public <T> List<T> getEntrypoints(String key, Class<T> type) throws ReflectiveOperationException {
		List<T> out = new ArrayList<>();
		JsonObject entrypoints = json.getAsJsonObject("entrypoints");
		if (entrypoints == null || !entrypoints.has(key)) return out;
		for (JsonElement name : entrypoints.getAsJsonArray(key)) {
			Class<?> c = Class.forName(name.getAsString(), true, classLoader);
			out.add(type.cast(c.getDeclaredConstructor().newInstance()));
		}
		return out;
	}
}
