/*
 * Checks start-up, the /velderen and /sm commands, and the hotkeys with their toasts, reading the
 * host output and the saved config/velderen.json. Every hotkey except the open-menu key starts
 * unbound, so each test first binds one through Host.bind.
 */
package com.velderen;

import static com.velderen.Host.bind;
import static com.velderen.Host.block;
import static com.velderen.Host.config;
import static com.velderen.Host.lines;
import static com.velderen.Host.play;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Jobs 1, 3, 4, 5, 6, 7 and 17: start, the commands and the hotkeys with their toasts. */
class StartAndHotkeysTest {
	@TempDir
	Path game;

	@Test
	void startLoadsSettingsAndRegistersKeysCommandsAndHandlers() throws Exception {
		Files.createDirectories(game.resolve("config"));
		// Seeds NIGHT so the menu can show that settings were loaded before it opened.
		Files.writeString(game.resolve("config/velderen.json"), "{\"timeMode\": \"NIGHT\"}");
		// "join" is what makes the game save the full settings, including fields the seed file
		// lacked, such as hideToasts.
		String out = play(game, "/velderen", "screen", "join");

		assertTrue(out.contains("Key binding velderen.open_menu (category velderen:velderen): O"), out);
		for (String key : new String[] {"cycle_time", "toggle_preset", "toggle_bedrock", "toggle_streamsafe"}) {
			assertTrue(out.contains("Key binding velderen." + key + " (category velderen:velderen): Not Bound"), out);
		}
		// The saved settings were loaded before the menu showed them.
		assertTrue(block(out, "Screen VeldeRen:", 0).contains("(718, 144) Night"), out);
		// The tick handler applied the start-up pack state.
		assertTrue(out.contains("Reloading resources with packs: vanilla"), out);
		// The join handler saved the whole settings file.
		assertTrue(config(game).contains("\"hideToasts\": false"), config(game));
	}

	@Test
	void commandsOpenTheMenu() throws Exception {
		// ESCAPE between the two commands closes the first menu. /nope's error text lands in the
		// output, and play still asserts that the process exits with 0.
		String out = play(game, "/velderen", "screen", "key ESCAPE", "screen", "/sm", "screen", "/nope");
		for (int n = 0; n < 2; n++) {
			String menu = block(out, "Screen VeldeRen:", n);
			assertTrue(menu.contains(") All") && menu.contains(") HUD Preset") && menu.contains(") Done"), menu);
		}
		assertTrue(out.contains("no screen"), out);
		assertTrue(out.contains("Unknown or incomplete command: /nope"), out);
	}

	@Test
	void openMenuKeyOpensTheMenu() throws Exception {
		// The first "screen" prints "no screen", so the index order proves the key opened the
		// menu, not start-up.
		String out = play(game, "screen", "key O", "screen");
		assertTrue(out.indexOf("no screen") < out.indexOf("Screen VeldeRen:"), out);
	}

	@Test
	void cycleTimeKeyCyclesTheModes() throws Exception {
		// Five presses: four HUDs show Day, Sunset, Night and Server, and the fifth press wraps
		// back to Day, which is what the saved config holds.
		String out = play(game, lines(bind(Host.CYCLE_TIME, "T"), "key T", "hud", "key T", "hud", "key T", "hud", "key T", "hud", "key T"));
		String[] expected = {"Time: Day", "Time: Sunset", "Time: Night", "Time: Server"};
		for (int n = 0; n < expected.length; n++) {
			// The toast draws its title at y 7 and the mode at y 18.
			assertTrue(block(out, "HUD:", n).contains("(807, 7) VeldeRen\n  (807, 18) " + expected[n]), out);
		}
		assertTrue(config(game).contains("\"timeMode\": \"DAY\""), config(game));
	}

	@Test
	void togglePresetKeySwitchesPresetAndHudDefaults() throws Exception {
		// Three presses go PvP, Vanilla, PvP, so the config saves PvP with its hide flags on.
		String out = play(game, lines(bind(Host.TOGGLE_PRESET, "Y"), "key Y", "hud", "key Y", "hud", "key Y"));
		// PvP hides every HUD part, its own toast included.
		assertTrue(block(out, "HUD:", 0).contains("(nothing drawn)"), out);
		assertTrue(block(out, "HUD:", 1).contains("<Alex> gg") && block(out, "HUD:", 1).contains("Preset: Vanilla"), out);
		String saved = config(game);
		assertTrue(saved.contains("\"preset\": \"PVP\"") && saved.contains("\"hideChatHud\": true") && saved.contains("\"hideToasts\": true"), saved);
	}

	@Test
	void toggleStreamSafeKeySwitchesItOnAndOff() throws Exception {
		// Three presses go ON, OFF, ON, so true is saved.
		String out = play(game, lines(bind(Host.TOGGLE_STREAM_SAFE, "U"), "key U", "hud", "key U", "hud", "key U"));
		assertTrue(block(out, "HUD:", 0).contains("Stream-Safe: ON"), out);
		assertTrue(block(out, "HUD:", 1).contains("Stream-Safe: OFF"), out);
		assertTrue(config(game).contains("\"streamSafeMode\": true"), config(game));
	}

	@Test
	void noToastWhileHideToastsIsOn() throws Exception {
		Files.createDirectories(game.resolve("config"));
		Files.writeString(game.resolve("config/velderen.json"), "{\"hideToasts\": true}");
		String hud = block(play(game, lines(bind(Host.TOGGLE_STREAM_SAFE, "U"), "key U", "hud")), "HUD:", 0);
		// The other HUD parts still draw; only the toast is gone.
		assertTrue(hud.contains("Round 1"), hud);
		assertFalse(hud.contains("VeldeRen"), hud);
	}
}
