// Stand-in for Minecraft's MutableText (the game is not served here). Translatable text resolves through the
// en_us lang files on the class path (the game's and each mod's), with its arguments.
package net.minecraft;

import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.IllegalFormatException;
import java.util.List;
import java.util.Map;

import net.fabricmc.loader.api.FabricLoader;

public final class class_5250 implements class_2561 {
	private static Map<String, String> language;

	private final String literal;
	private final String key;
	private final Object[] args;

	class_5250(String literal, String key, Object... args) {
		this.literal = literal;
		this.key = key;
		this.args = args;
	}

	/** Colours are not printed, so the text stays as it is. */
	public class_5250 method_27692(class_124 formatting) {
		return this;
	}

	@Override
	public class_5250 method_27661() {
		return new class_5250(literal, key, args);
	}

	@Override
	public String getString() {
		if (literal != null) return literal;
		// The game's translatable text takes only %s and %n$s placeholders, while String.format
		// here takes any Java format specifier; a pattern it rejects gives the unfilled pattern in
		// both.
		String format = language().getOrDefault(key, key);
		Object[] values = Arrays.stream(args).map(a -> a instanceof class_5348 text ? text.getString() : String.valueOf(a)).toArray();
		try {
			return String.format(format, values);
		} catch (IllegalFormatException e) {
			return format;
		}
	}

	@Override
	public String toString() {
		return getString();
	}

	private static synchronized Map<String, String> language() {
		if (language != null) return language;
		language = new HashMap<>();
		List<String> namespaces = new ArrayList<>(List.of("minecraft"));
		if (FabricLoader.getInstance() != null) {
			FabricLoader.getInstance().getAllMods().forEach(m -> namespaces.add(m.getMetadata().getId()));
		}
		try {
			for (String namespace : namespaces) {
				for (URL url : Collections.list(class_5250.class.getClassLoader().getResources("assets/" + namespace + "/lang/en_us.json"))) {
					try (Reader reader = new InputStreamReader(url.openStream(), StandardCharsets.UTF_8)) {
						JsonParser.parseReader(reader).getAsJsonObject().entrySet().forEach(e -> language.put(e.getKey(), e.getValue().getAsString()));
					}
				}
			}
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
		return language;
	}
}
