/*
 * Runs the mod's bedrock hider three ways: through a bound hotkey, through its menu card, and from
 * a setting saved before start. Each test drives the host process over the temp game directory,
 * then checks four things: the printed pack reload line, the HUD block, the pack folder under
 * resourcepacks and the pack id in options.txt. The card test runs twice on the same directory, so
 * its second run starts from the state the first one saved.
 */
package com.velderen;

import static com.velderen.Host.bind;
import static com.velderen.Host.block;
import static com.velderen.Host.config;
import static com.velderen.Host.lines;
import static com.velderen.Host.play;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Jobs 8 and 16: the bedrock hider pack through the game's pack manager and options. */
class BedrockHiderTest {
	/**
	 * Checked with contains, so the whole line must match, pack order included: vanilla first,
	 * then the pack's file id.
	 */
	private static final String ENABLED = "Reloading resources with packs: vanilla, file/VeldeRen Bedrock Hider";

	/**
	 * JUnit gives each test a new empty directory, so options.txt and the config exist only if the
	 * test or the game writes them.
	 */
	@TempDir
	Path game;

	/**
	 * The folder name must match the "file/..." id that ENABLED and options.txt use.
	 */
	private Path pack() {
		return game.resolve("resourcepacks/VeldeRen Bedrock Hider");
	}

	/**
	 * Files.readString throws if the file is absent, so calling this also checks that the game
	 * wrote options.txt.
	 */
	private String options() throws Exception {
		return Files.readString(game.resolve("options.txt"));
	}

	@Test
	void hotkeyInstallsAndEnablesThePack() throws Exception {
		// bind clicks keybinds row 4 at y = 70 + 4 * 34 = 206, presses B and escapes back to the
		// game, so the later "key B" fires the toggle in game.
		String out = play(game, lines(bind(Host.TOGGLE_BEDROCK, "B"), "key B", "hud"));
		// The leading ") " ties the match to a whole drawn label after its coordinates.
		assertTrue(block(out, "HUD:", 0).contains(") Bedrock Hider: ON\n"), out);
		assertTrue(out.contains(ENABLED), out);
		assertTrue(Files.isRegularFile(pack().resolve("assets/minecraft/textures/block/bedrock.png")));
		assertTrue(options().contains("resourcePacks:[\"file/VeldeRen Bedrock Hider\"]"), options());
		assertTrue(config(game).contains("\"bedrockHiderEnabled\": true"), config(game));
	}

	@Test
	void cardEnablesThenDisablesAndRemovesThePackAndScrubsTheOldId() throws Exception {
		// The old id "velderen:bedrock_hider" is seeded so that the check on the written
		// options.txt shows it is replaced, not kept beside the new id.
		Files.writeString(game.resolve("options.txt"), "fov:70\nresourcePacks:[\"velderen:bedrock_hider\"]\nincompatibleResourcePacks:[]\n");
		String on = play(game, "/velderen", "click Bedrock Hider", "hud");
		assertTrue(on.contains(ENABLED), on);
		assertTrue(block(on, "HUD:", 0).contains(") Bedrock Hider: ON\n"), on);
		// The exact lines: fov stays first, the five key entries follow it (79 for the open-menu
		// key, -1 for the unbound ones), and resourcePacks holds only the file id. The key order
		// differs from the keybinds screen, where the stream-safe row comes before the bedrock
		// row.
		assertEquals(List.of("fov:70", "key_velderen.open_menu:79", "key_velderen.cycle_time:-1", "key_velderen.toggle_preset:-1",
				"key_velderen.toggle_bedrock:-1", "key_velderen.toggle_streamsafe:-1",
				"resourcePacks:[\"file/VeldeRen Bedrock Hider\"]", "incompatibleResourcePacks:[]"), Files.readAllLines(game.resolve("options.txt")));
		assertTrue(Files.readString(pack().resolve("pack.mcmeta")).contains("bedrock + tuff hider"));

		// The second run reads the saved ON state, so the same click now turns the hider off.
		String off = play(game, "/velderen", "click Bedrock Hider", "hud");
		assertTrue(block(off, "HUD:", 0).contains(") Bedrock Hider: OFF\n"), off);
		// A run can print several Reloading lines; reduce keeps the last one, and only that final
		// pack list must be vanilla alone.
		assertTrue(off.trim().lines().filter(line -> line.startsWith("Reloading")).reduce((a, b) -> b).orElseThrow().endsWith("packs: vanilla"), off);
		// Turning the hider off deletes the pack folder, not just its entry in options.txt.
		assertFalse(Files.exists(pack()));
		assertTrue(options().contains("resourcePacks:[]"), options());
	}

	@Test
	void savedSettingIsAppliedOnTheFirstTick() throws Exception {
		Files.createDirectories(game.resolve("config"));
		Files.writeString(game.resolve("config/velderen.json"), "{\"bedrockHiderEnabled\": true}");
		// A single empty input line clicks nothing, so the pack can only come from the saved
		// setting applied on a tick.
		String out = play(game, "");
		assertTrue(out.contains(ENABLED), out);
		assertTrue(Files.isDirectory(pack()));
		assertTrue(options().contains("file/VeldeRen Bedrock Hider"), options());
	}
}
