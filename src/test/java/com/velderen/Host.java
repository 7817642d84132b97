package com.velderen;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/** Plays the mod in the stand-in host as the README's start command does, with typed lines. */
public final class Host {
	/** The keybinds screen's rows, in its order. */
	public static final int OPEN_MENU = 0, CYCLE_TIME = 1, TOGGLE_PRESET = 2, TOGGLE_STREAM_SAFE = 3, TOGGLE_BEDROCK = 4;

	private Host() {
	}

	/** Runs the host on the game dir with the lines as standard input; returns all it printed. */
	public static String play(Path gameDir, String... lines) throws IOException, InterruptedException {
		// A child JVM with the same java and class path, with host.Knot given the game dir. Stderr
		// is merged so failure messages show everything.
		Process process = new ProcessBuilder(Path.of(System.getProperty("java.home"), "bin", "java").toString(),
				"-Dmixin.debug.countInjections=true", "-cp", System.getProperty("java.class.path"), "host.Knot", gameDir.toString())
				.redirectErrorStream(true).start();
		// Closing stdin gives the host end of input, so it exits after the last line instead of
		// waiting.
		try (Writer in = new OutputStreamWriter(process.getOutputStream(), StandardCharsets.UTF_8)) {
			in.write(String.join("\n", lines) + "\n");
		}
		// Read to the end before waitFor: a full output pipe would otherwise block the child and
		// the wait.
		String out = new String(process.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
		assertTrue(process.waitFor(60, TimeUnit.SECONDS), out);
		assertEquals(0, process.exitValue(), out);
		return out;
	}

	/** The lines that bind a row of the keybinds screen to a key through the menu, then close both screens. */
	public static List<String> bind(int row, String key) {
		// Row y is 70 + row * 34, so row 4 is clicked at 206. The second "click Keybinds" hits the
		// card, because the active tab ignores clicks.
		return List.of("/velderen", "click Keybinds", "click Keybinds", "click 540 " + (70 + row * 34), "key " + key, "key ESCAPE", "key ESCAPE");
	}

	public static String[] lines(List<String> first, String... then) {
		List<String> all = new ArrayList<>(first);
		all.addAll(List.of(then));
		return all.toArray(String[]::new);
	}

	/** The n-th (from 0) block that starts with the heading, such as "HUD:", with its indented lines. */
	public static String block(String out, String heading, int n) {
		// Needs heading plus newline, and n = 0 means the first. The block runs on while lines
		// start with two spaces.
		int at = -1;
		for (int i = 0; i <= n; i++) {
			at = out.indexOf(heading + "\n", at + 1);
			assertTrue(at >= 0, "no block " + n + " of " + heading + " in:\n" + out);
		}
		int end = at + heading.length() + 1;
		while (out.startsWith("  ", end)) end = out.indexOf('\n', end) + 1;
		return out.substring(at, end);
	}

	public static String config(Path gameDir) throws IOException {
		return Files.readString(gameDir.resolve("config/velderen.json"));
	}
}
