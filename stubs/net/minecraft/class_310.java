// Stand-in for Minecraft's MinecraftClient (the game is not served here): a 960x540 GUI window, options, packs,
// toasts, the HUD, the client world and the server's own world, and tasks queued for the next tick.
package net.minecraft;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Queue;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ConcurrentLinkedQueue;

public class class_310 {
	public static final int GUI_WIDTH = 960;
	public static final int GUI_HEIGHT = 540;

	private static class_310 instance;

	public class_437 field_1755;
	public final class_315 field_1690;
	public final class_638 field_1687 = new class_638();
	public final class_761 field_1769 = new class_761();
	public final class_327 textRenderer = new class_327();
	public final class_329 inGameHud = new class_329();
	/** The world as the server holds it; its time and weather reach the client world as the game syncs them. */
	public final class_1937 serverWorld = new class_1937();
	private final class_374 toastManager = new class_374();
	private final class_3283 resourcePackManager;
	private final Path runDirectory;
	private final Queue<Runnable> tasks = new ConcurrentLinkedQueue<>();

	public class_310(Path runDirectory) {
		instance = this;
		this.runDirectory = runDirectory;
		this.field_1690 = new class_315(runDirectory.resolve("options.txt"));
		this.resourcePackManager = new class_3283(method_1479());
		// The packs that options.txt lists are enabled at start.
		List<String> enabled = new ArrayList<>(List.of(class_3283.VANILLA));
		enabled.addAll(field_1690.field_1887);
		resourcePackManager.method_14447(enabled);
	}

	public static class_310 method_1551() {
		return instance;
	}

	public void method_1507(class_437 screen) {
		// The game calls removed() on the screen being replaced; this stub does not.
		this.field_1755 = screen;
		if (screen != null) screen.init(this, GUI_WIDTH, GUI_HEIGHT);
	}

	public class_374 method_1566() {
		return toastManager;
	}

	public CompletableFuture<Void> method_1521() {
		// Completes at once, unlike the game, whose reload finishes later.
		System.out.println("Reloading resources with packs: " + String.join(", ", resourcePackManager.method_29210()));
		return CompletableFuture.completedFuture(null);
	}

	public class_3283 method_1520() {
		return resourcePackManager;
	}

	public Path method_1479() {
		return runDirectory.resolve("resourcepacks");
	}

	public void method_63588(Runnable runnable) {
		tasks.add(runnable);
	}

	/** Runs the tasks queued since the last tick. */
	public void runTasks() {
		for (Runnable task; (task = tasks.poll()) != null; ) task.run();
	}
}
