/*
 * Holds user preferences as public fields and maps them to and from a pretty-printed JSON file
 * with Gson. load builds an instance from the file or from defaults and records the file path.
 * saveAsync later writes that same instance to the path on one background daemon thread.
 * applyPresetDefaults runs automatically only when no usable file exists.
 */
package com.velderen.client.config;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

/**
 * User preferences persisted to velderen.json in the given config directory.
 *
 * Saving is performed asynchronously on a background thread.
 */
@Environment(EnvType.CLIENT)
public final class VeldeRenConfig {
	private static final Gson GSON = new GsonBuilder().setPrettyPrinting().disableHtmlEscaping().create();
	private static final String FILE_NAME = "velderen.json";

	public VeldeRenPreset preset = VeldeRenPreset.VANILLA;
	public TimeMode timeMode = TimeMode.SERVER;
	public WeatherMode weatherMode = WeatherMode.SERVER;
	public boolean bedrockHiderEnabled = false;
	public boolean streamSafeMode = false;

	// --- HUD element hiding toggles ---
	public boolean hideBossBars = false;
	public boolean hideScoreboard = false;
	public boolean hideTabList = false;
	public boolean hideTitles = false;
	public boolean hideToasts = false;
	public boolean hideChatHud = false;

	/**
	 * Transient, so Gson neither writes nor reads it; load sets it after parsing, and saveAsync
	 * does nothing while it is null.
	 */
	private transient Path configPath;

	// Single-thread executor so config writes run one after another
	private static final ExecutorService SAVE_EXECUTOR = Executors.newSingleThreadExecutor(new ThreadFactory() {
		private final AtomicInteger idx = new AtomicInteger(1);
		@Override
		public Thread newThread(Runnable r) {
			Thread t = new Thread(r, "VeldeRen-ConfigSave-" + idx.getAndIncrement());
			t.setDaemon(true); // Don't prevent JVM shutdown
			return t;
		}
	});

	public static VeldeRenConfig load(Path configDir) {
		Path path = configDir.resolve(FILE_NAME);
		try {
			if (Files.isRegularFile(path)) {
				String json = Files.readString(path, StandardCharsets.UTF_8);
				VeldeRenConfig cfg = GSON.fromJson(json, VeldeRenConfig.class);
				// Gson yields null for an empty file, which falls through to the defaults below; a
				// parsed file keeps its stored HUD flags, because applyPresetDefaults is not
				// called on this path.
				if (cfg != null) {
					// Gson reads an unknown or null enum value as null; such a field takes its default.
					if (cfg.preset == null) cfg.preset = VeldeRenPreset.VANILLA;
					if (cfg.timeMode == null) cfg.timeMode = TimeMode.SERVER;
					if (cfg.weatherMode == null) cfg.weatherMode = WeatherMode.SERVER;
					cfg.configPath = path;
					return cfg;
				}
			}
		} catch (IOException | JsonSyntaxException ignored) {
			// Fail-safe: use defaults if config cannot be read.
		}

		// Reached when the file is missing, empty, unreadable or malformed; the path is still
		// recorded, so the next saveAsync replaces that file with current values.
		VeldeRenConfig cfg = new VeldeRenConfig();
		cfg.configPath = path;
		cfg.applyPresetDefaults();
		return cfg;
	}

	/**
	 * streamSafeMode is cleared for both presets; VANILLA clears all six HUD hide flags and any
	 * other preset sets all six. bedrockHiderEnabled, timeMode and weatherMode are untouched.
	 */
	public void applyPresetDefaults() {
		if (preset == VeldeRenPreset.VANILLA) {
			this.streamSafeMode = false;
			this.hideBossBars = false;
			this.hideScoreboard = false;
			this.hideTabList = false;
			this.hideTitles = false;
			this.hideToasts = false;
			this.hideChatHud = false;
		} else {
			this.streamSafeMode = false;
			this.hideBossBars = true;
			this.hideScoreboard = true;
			this.hideTabList = true;
			this.hideTitles = true;
			this.hideToasts = true;
			this.hideChatHud = true;
		}
	}

	public CompletableFuture<Void> saveAsync() {
		// The path is captured now, but this instance becomes JSON only when the task runs, so
		// edits made before then are written too.
		Path path = this.configPath;
		if (path == null) {
			return CompletableFuture.completedFuture(null);
		}
		return CompletableFuture.runAsync(() -> {
			try {
				// An IOException from either step is swallowed, so the returned future completes
				// normally even when nothing was saved.
				Files.createDirectories(path.getParent());
				Files.writeString(path, GSON.toJson(this), StandardCharsets.UTF_8);
			} catch (IOException ignored) {
			}
		}, SAVE_EXECUTOR);
	}
}
