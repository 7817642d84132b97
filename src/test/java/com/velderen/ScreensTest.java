/*
 * Checks the VeldeRen menu and the screens it opens by parsing the blocks the host prints for each
 * "screen" command. cards() takes titles from the printed lines, and menu() picks the n-th menu
 * block, so each test counts menu prints in its input order. The grid puts four cards in the top
 * row and three below, which is why clicks at (300, 200) and (520, 200) hit Keybinds and About.
 */
package com.velderen;

import static com.velderen.Host.block;
import static com.velderen.Host.play;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.gson.JsonParser;

import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Jobs 9, 10, 11 and 12: the menu, its cards, the keybinds screen and the about screen. */
class ScreensTest {
	/**
	 * Card titles sit at y 83 or y 179, one per grid row. Status lines at y 144 and 240, tabs and
	 * buttons therefore don't match. Example: "(52, 83) HUD Preset" gives "HUD Preset".
	 */
	private static final Pattern CARD_TITLE = Pattern.compile("\\(\\d+, (?:83|179)\\) (.+)");

	@TempDir
	Path game;

	/** The titles of the cards that a printed menu shows. */
	private static List<String> cards(String menu) {
		// strip drops the block's indent first, because matches() needs the whole line to fit the
		// pattern.
		return menu.lines().map(String::strip).map(CARD_TITLE::matcher).filter(Matcher::matches).map(m -> m.group(1)).toList();
	}

	/**
	 * The heading is matched with its newline, so "Screen VeldeRen Keybinds:" blocks are never
	 * counted as menus.
	 */
	private static String menu(String out, int n) {
		return block(out, "Screen VeldeRen:", n);
	}

	@Test
	void tabsFilterTheCardsAndCloseReturnsToTheGame() throws Exception {
		// Menus 1 to 5 follow the HUD, PvP, Time, Keybinds and About tabs. The second "click
		// About" opens an About screen, which prints no menu block, and Done then brings back the
		// menu counted as number 6.
		String out = play(game, "/velderen", "screen", "click HUD", "screen", "click PvP", "screen", "click Time", "screen",
				"click Keybinds", "screen", "click About", "screen", "click About", "screen", "click Done", "click All", "screen",
				"narrate Time", "narrate HUD Preset", "click ✕", "screen", "/velderen", "click Done", "screen");
		assertEquals(List.of("HUD Preset", "Stream-Safe Mode", "Bedrock Hider", "Personal Time", "Personal Weather", "Keybinds", "About"), cards(menu(out, 0)));
		assertEquals(List.of("HUD Preset", "Stream-Safe Mode", "Bedrock Hider"), cards(menu(out, 1)));
		assertEquals(List.of(), cards(menu(out, 2)));
		assertTrue(menu(out, 2).contains("No modules found"), out);
		assertEquals(List.of("Personal Time", "Personal Weather"), cards(menu(out, 3)));
		assertEquals(List.of("Keybinds"), cards(menu(out, 4)));
		assertEquals(List.of("About"), cards(menu(out, 5)));
		// The active tab can't be clicked again: "About" then hits the About card, whose Done returns to the menu.
		assertTrue(out.contains("Screen About:"), out);
		assertEquals(7, cards(menu(out, 6)).size(), out);
		assertTrue(out.contains("Narration: Time\n"), out);
		// A card's narration is its title, a period, then its status.
		assertTrue(out.contains("Narration: HUD Preset. Vanilla\n"), out);
		// Exactly two closings: one from ✕ and one from Done.
		assertEquals(2, out.lines().filter("no screen"::equals).count(), out);
	}

	@Test
	void searchMatchesTitleDescriptionOrStatusInAnyCase() throws Exception {
		// Six backspaces clear "PRESET" and five clear "Cycle". "zzz" is typed onto "disabled", so
		// the query becomes "disabledzzz", and the eleven backspaces that follow clear all 8 + 3
		// characters.
		String out = play(game, "/velderen", "click Search", "type PRESET", "screen",
				"key BACKSPACE", "key BACKSPACE", "key BACKSPACE", "key BACKSPACE", "key BACKSPACE", "key BACKSPACE",
				"type Cycle", "screen", "key BACKSPACE", "key BACKSPACE", "key BACKSPACE", "key BACKSPACE", "key BACKSPACE",
				"type disabled", "screen", "type zzz", "screen",
				"key BACKSPACE", "key BACKSPACE", "key BACKSPACE", "key BACKSPACE", "key BACKSPACE", "key BACKSPACE", "key BACKSPACE", "key BACKSPACE",
				"key BACKSPACE", "key BACKSPACE", "key BACKSPACE", "type   ", "screen");
		assertEquals(List.of("HUD Preset"), cards(menu(out, 0)));
		// The search field shows the query as typed, upper case kept.
		assertTrue(menu(out, 0).contains(") PRESET\n"), out);
		// "Cycle" is not in the title "Personal Time", so this match comes from another text of
		// the card.
		assertEquals(List.of("Personal Time"), cards(menu(out, 1)));
		assertEquals(List.of("Stream-Safe Mode", "Bedrock Hider"), cards(menu(out, 2)));
		assertEquals(List.of(), cards(menu(out, 3)));
		assertTrue(menu(out, 3).contains("No modules found"), out);
		// A blank query matches every card.
		assertEquals(7, cards(menu(out, 4)).size(), out);
	}

	@Test
	void cardsDoTheirActionsAndShowTheirStatus() throws Exception {
		// One click on each of the five action cards from the defaults. Then (300, 200) and (520,
		// 200) hit the second-row cards in the second and third columns, which are Keybinds and
		// About.
		String out = play(game, "/velderen", "click HUD Preset", "click Stream-Safe Mode", "click Bedrock Hider",
				"click Personal Time", "click Personal Weather", "screen", "click 300 200", "screen", "click Done", "click 520 200", "screen");
		String menu = menu(out, 0);
		// Status positions follow the grid: x steps by 222 from 52, and the second row's status
		// line sits at y 240.
		for (String status : new String[] {"(52, 144) PvP", "(274, 144) Enabled", "(496, 144) Enabled", "(718, 144) Day", "(52, 240) Clear"}) {
			assertTrue(menu.contains(status), menu);
		}
		// Turning on the bedrock hider also schedules a terrain rebuild.
		assertTrue(out.contains("World renderer: terrain update scheduled"), out);
		assertTrue(Files.isDirectory(game.resolve("resourcepacks/VeldeRen Bedrock Hider")));
		assertTrue(out.indexOf("Screen VeldeRen Keybinds:") < out.indexOf("Screen About:"), out);
	}

	@Test
	void keybindsScreenBindsUnbindsAndResetsTheKeysThatFireInGame() throws Exception {
		// (540, 104) is the Cycle Time button (70 + 1 * 34). "click O" picks the button labelled
		// O, and ESCAPE then leaves Open Menu unbound. After Reset, two ESCAPEs return to the game
		// and O opens the menu again.
		String out = play(game, "/velderen", "click 300 200", "click 540 104", "key T", "click O", "key ESCAPE", "screen",
				"click Done", "screen", "key ESCAPE", "key O", "key T", "hud", "screen",
				"/velderen", "click 300 200", "click Reset", "screen", "key ESCAPE", "key ESCAPE", "key O", "screen");
		String keybinds = block(out, "Screen VeldeRen Keybinds:", 0);
		assertTrue(keybinds.contains("(200, 65) Open Menu\n") && keybinds.contains("(533, 66) Not Bound\n"), keybinds);
		assertTrue(keybinds.contains("(200, 99) Cycle Time\n") && keybinds.contains("(557, 100) T\n"), keybinds);
		// Done returns to the menu; in game O no longer opens it, while T cycles the time.
		assertTrue(out.indexOf("Screen VeldeRen:") > out.indexOf("Screen VeldeRen Keybinds:"), out);
		assertTrue(block(out, "HUD:", 0).contains("Time: Day"), out);
		// "no screen" right after the HUD shows that the earlier "key O" opened nothing.
		assertTrue(out.contains("Time: Day\nno screen\n"), out);
		assertTrue(block(out, "Screen VeldeRen Keybinds:", 1).contains("(557, 66) O\n"), out);
		// The last screen printed is the plain menu, opened by O after Reset.
		assertTrue(out.substring(out.lastIndexOf("Screen VeldeRen")).startsWith("Screen VeldeRen:"), out);
		// The bindings were saved to options.txt: after a restart T still cycles the time.
		String again = play(game, "key T", "hud");
		// The saved mode was Day, and one press steps it to Sunset.
		assertTrue(block(again, "HUD:", 0).contains("Time: Sunset"), again);
	}

	@Test
	void aboutScreenShowsTheModVersion() throws Exception {
		String version;
		// The expected version is read from the fabric.mod.json on the test class path, so the
		// test follows the built metadata.
		try (Reader reader = new InputStreamReader(getClass().getResourceAsStream("/fabric.mod.json"), StandardCharsets.UTF_8)) {
			version = JsonParser.parseReader(reader).getAsJsonObject().get("version").getAsString();
		}
		// (520, 200) is the About card, the third column of the second row.
		String out = play(game, "/velderen", "click 520 200", "screen", "click Done", "screen");
		assertTrue(block(out, "Screen About:", 0).contains(") Version: " + version + "\n"), out);
		assertTrue(out.indexOf("Screen VeldeRen:") > out.indexOf("Screen About:"), out);
	}
}
