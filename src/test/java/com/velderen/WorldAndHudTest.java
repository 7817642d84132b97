/*
 * Checks personal time and weather by reading the client and server world lines the host prints.
 * It also checks HUD hiding under each preset and stream-safe mode. The last test calls
 * VeldeRenClient.maybeOverrideTimeOfDay directly in the test JVM.
 */
package com.velderen;

import static com.velderen.Host.block;
import static com.velderen.Host.play;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.velderen.client.VeldeRenClient;
import com.velderen.client.config.TimeMode;

import java.nio.file.Path;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Jobs 13, 14 and 15: personal time and weather, and HUD hiding, through the mixins applied in the host. */
class WorldAndHudTest {
	/**
	 * HUD parts the host draws while nothing hides them.
	 */
	private static final List<String> HUD_PARTS = List.of("Round 1", "Kills", "<Alex> gg", "Online: Alex, Steve", "Ender Dragon");

	@TempDir
	Path game;

	/**
	 * Keeps "Client world: " or "Server world: " lines, in output order.
	 */
	private static List<String> worldLines(String out, String world) {
		return out.lines().filter(line -> line.startsWith(world + " world: ")).toList();
	}

	@Test
	void personalTimeSetsTheClientsTimeWithinTheDay() throws Exception {
		// Clicks step the mode through Day, Sunset, Night and Server, then the fifth click gives
		// Day again. Server time 50000 then shows 54000 on the client: 2 whole days (48000) plus
		// 6000.
		String out = play(game, "time 1000", "world", "/velderen", "click Personal Time", "world", "click Personal Time", "world",
				"click Personal Time", "world", "click Personal Time", "world", "click Personal Time", "time 50000", "world");
		assertEquals(List.of(
				"Client world: time 1000, sky angle 0.041666668, rain 0.0, thunder 0.0, raining false",
				"Client world: time 6000, sky angle 0.0, rain 0.0, thunder 0.0, raining false",
				"Client world: time 12000, sky angle 0.21548219, rain 0.0, thunder 0.0, raining false",
				"Client world: time 18000, sky angle 0.5, rain 0.0, thunder 0.0, raining false",
				"Client world: time 1000, sky angle 0.041666668, rain 0.0, thunder 0.0, raining false",
				"Client world: time 54000, sky angle 0.0, rain 0.0, thunder 0.0, raining false"), worldLines(out, "Client"));
		assertEquals(List.of(1000L, 1000L, 1000L, 1000L, 1000L, 50000L),
				worldLines(out, "Server").stream().map(line -> Long.parseLong(line.split(" ")[3].replace(",", ""))).toList());
	}

	@Test
	void personalWeatherOverridesTheClientsWeather() throws Exception {
		// Clicks step Server to Clear, Rain, Thunder and back to Server. The client keeps rain
		// while the server is cleared, until the mode is Server again.
		String out = play(game, "weather rain", "world", "/velderen", "click Personal Weather", "world", "click Personal Weather", "weather clear", "world",
				"click Personal Weather", "world", "click Personal Weather", "world");
		assertEquals(List.of(
				"Client world: time 0, sky angle 0.0, rain 1.0, thunder 0.0, raining true",
				"Client world: time 0, sky angle 0.0, rain 0.0, thunder 0.0, raining false",
				"Client world: time 0, sky angle 0.0, rain 1.0, thunder 0.0, raining true",
				"Client world: time 0, sky angle 0.0, rain 1.0, thunder 1.0, raining true",
				"Client world: time 0, sky angle 0.0, rain 0.0, thunder 0.0, raining false"), worldLines(out, "Client"));
		assertEquals(List.of(true, true, false, false, false), worldLines(out, "Server").stream().map(line -> line.endsWith("raining true")).toList());
	}

	@Test
	void hudPartsAreHiddenWhileTheirTogglesAreOn() throws Exception {
		// The first HUD shows the Personal Time toast. The first preset click hides everything.
		// The second goes back to Vanilla, and with stream-safe also on, only the chat and the tab
		// list are hidden.
		String out = play(game, "/velderen", "click Personal Time", "key ESCAPE", "hud", "/velderen", "click HUD Preset", "key ESCAPE", "hud",
				"/velderen", "click HUD Preset", "click Stream-Safe Mode", "key ESCAPE", "hud");
		String vanilla = block(out, "HUD:", 0);
		HUD_PARTS.forEach(part -> assertTrue(vanilla.contains(") " + part + "\n"), vanilla));
		assertTrue(vanilla.contains(") Time: Day\n"), vanilla);
		assertTrue(block(out, "HUD:", 1).contains("(nothing drawn)"), out);
		String streamSafe = block(out, "HUD:", 2);
		for (String part : HUD_PARTS) {
			// Each part is expected to show unless it is the chat line or the tab list.
			assertEquals(!part.equals("<Alex> gg") && !part.startsWith("Online"), streamSafe.contains(") " + part + "\n"), streamSafe);
		}
		assertTrue(streamSafe.contains(") Stream-Safe: ON\n"), streamSafe);
	}

	@Test
	void timeRuleKeepsTheDayNumber() {
		// Sets the static CONFIG of this JVM; no host process runs.
		VeldeRenClient.CONFIG.timeMode = TimeMode.DAY;
		assertEquals(54000L, VeldeRenClient.maybeOverrideTimeOfDay(50000L));
		// The day number is floored: -1000 lies in day -1, so -24000 + 6000 = -18000.
		assertEquals(-18000L, VeldeRenClient.maybeOverrideTimeOfDay(-1000L));
		VeldeRenClient.CONFIG.timeMode = TimeMode.NIGHT;
		// 23999 is still day 0, so night gives 0 + 18000.
		assertEquals(18000L, VeldeRenClient.maybeOverrideTimeOfDay(23999L));
		VeldeRenClient.CONFIG.timeMode = TimeMode.SERVER;
		assertEquals(-1000L, VeldeRenClient.maybeOverrideTimeOfDay(-1000L));
	}
}
