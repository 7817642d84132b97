// Stand-in for the game's main class (the game is not served here): starts the client, calls the mods' client
// entrypoints, binds their keys as options.txt saved them, then plays one typed line at a time, each followed by
// one client tick. The lines are listed in the README.
package net.minecraft.client.main;

import com.mojang.brigadier.CommandDispatcher;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.List;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.command.v2.ClientCommandRegistrationCallback;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayConnectionEvents;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_11908;
import net.minecraft.class_1937;
import net.minecraft.class_2561;
import net.minecraft.class_304;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_339;
import net.minecraft.class_3675;
import net.minecraft.class_437;

public final class Main {
	private final class_310 client;
	private final CommandDispatcher<Object> commands = new CommandDispatcher<>();
	private boolean joined;

	private Main(class_310 client) {
		this.client = client;
	}

	public static void main(String[] args) throws IOException, ReflectiveOperationException, InterruptedException {
		FabricLoader loader = FabricLoader.getInstance();
		class_310 client = new class_310(loader.getGameDir());
		// Fabric Loader runs client entrypoints from its own hook during client startup in the
		// game; this stub calls them itself, before the saved keys are loaded.
		for (ClientModInitializer mod : loader.getEntrypoints("client", ClientModInitializer.class)) mod.onInitializeClient();
		client.field_1690.loadKeys();
		Main game = new Main(client);
		// The callback fires once here, at startup, with a null registry access; Fabric's client
		// command API fires it whenever a world is joined, with that world's registry access.
		ClientCommandRegistrationCallback.EVENT.invoker().register(game.commands, null);
		for (class_304 key : KeyBindingHelper.REGISTERED) {
			System.out.println("Key binding " + key.getTranslationKey() + " (category " + key.getCategory().id() + "): " + key.method_16007().getString());
		}
		System.out.println("Game started in " + loader.getGameDir());

		BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
		// Each input line is followed by exactly one client tick, unlike the game, which ticks
		// twenty times a second on its own clock whether or not there is input.
		for (String line; (line = in.readLine()) != null; ) {
			try {
				if (!line.isBlank()) game.play(line.stripLeading());
			} catch (RuntimeException e) {
				System.out.println(e.getMessage());
			}
			client.runTasks();
			ClientTickEvents.END_CLIENT_TICK.invoker().onEndTick(client);
		}
		if (game.joined) game.play("leave");
		waitForBackgroundWork();
	}

	private void play(String line) {
		if (line.startsWith("/")) {
			try {
				commands.execute(line.strip().substring(1), client);
			} catch (IllegalArgumentException e) {
				System.out.println(e.getMessage());
				client.inGameHud.getChatHud().addMessage(class_2561.method_43470(e.getMessage()));
			}
			return;
		}
		String[] words = line.split(" ", 2);
		// What follows "type" is typed as it is, spaces included.
		String typed = words.length > 1 ? words[1] : "";
		String rest = typed.strip();
		switch (words[0].strip()) {
			case "key" -> pressKey(class_3675.codeOf(rest));
			case "click" -> click(rest);
			case "type" -> typed.chars().forEach(c -> screen().charTyped((char) c));
			case "screen" -> printScreen();
			case "narrate" -> narrate(rest);
			case "hud" -> printHud();
			case "world" -> {
				printWorld("Client", client.field_1687);
				printWorld("Server", client.serverWorld);
			}
			case "time" -> {
				long time = Long.parseLong(rest);
				client.serverWorld.setTimeOfDay(time);
				client.field_1687.setTimeOfDay(time);
			}
			case "weather" -> setWeather(rest);
			case "join" -> {
				joined = true;
				System.out.println("Joined the server");
				// The join event gets null for the network handler and packet sender, which
				// Fabric's event supplies in the game.
				ClientPlayConnectionEvents.JOIN.invoker().onPlayReady(null, null, client);
			}
			case "leave" -> {
				joined = false;
				System.out.println("Left the server");
				ClientPlayConnectionEvents.DISCONNECT.invoker().onPlayDisconnect(null, client);
			}
			default -> System.out.println("Unknown action: " + words[0]);
		}
	}

	private class_437 screen() {
		if (client.field_1755 == null) throw new IllegalStateException("No screen is open");
		return client.field_1755;
	}

	private void pressKey(int code) {
		if (client.field_1755 != null) {
			client.field_1755.method_25404(new class_11908(code, 0, 0));
		} else {
			class_304.onKeyPressed(class_3675.class_307.field_1668.method_1447(code));
		}
	}

	/** "click X Y" clicks that point; "click LABEL" clicks the middle of the widget that shows LABEL. */
	private void click(String target) {
		String[] point = target.split(" ");
		if (point.length == 2 && point[0].matches("\\d+") && point[1].matches("\\d+")) {
			if (!screen().mouseClicked(Integer.parseInt(point[0]), Integer.parseInt(point[1]))) System.out.println("Nothing to click there");
			return;
		}
		class_339 widget = widget(target);
		screen().mouseClicked(widget.method_46426() + widget.field_22758 / 2.0, widget.method_46427() + widget.field_22759 / 2.0);
	}

	/** The first widget that shows the label, an active one before an inactive one. */
	private class_339 widget(String label) {
		return screen().children().stream()
				.filter(w -> w.getMessage().getString().equalsIgnoreCase(label))
				.min((a, b) -> Boolean.compare(b.field_22763, a.field_22763))
				.orElseThrow(() -> new IllegalArgumentException("No widget shows \"" + label + "\""));
	}

	private void narrate(String label) {
		StringBuilder narration = new StringBuilder();
		widget(label).method_37020((part, text) -> narration.append(narration.length() > 0 ? ". " : "").append(text.getString()));
		System.out.println("Narration: " + narration);
	}

	private void printScreen() {
		if (client.field_1755 == null) {
			System.out.println("no screen");
			return;
		}
		class_332 context = new class_332();
		client.field_1755.method_25394(context, -1, -1, 0);
		print("Screen " + client.field_1755.getTitle().getString() + ":", context.drawn());
	}

	private void printHud() {
		class_332 context = new class_332();
		client.inGameHud.method_1753(context);
		client.method_1566().method_1996(context);
		print("HUD:", context.drawn());
	}

	private static void print(String heading, List<String> drawn) {
		System.out.println(heading);
		if (drawn.isEmpty()) System.out.println("  (nothing drawn)");
		drawn.forEach(line -> System.out.println("  " + line));
	}

	private static void printWorld(String name, class_1937 world) {
		long time = world.method_8532();
		System.out.println(name + " world: time " + time + ", sky angle " + world.method_8597().method_28528(time)
				+ ", rain " + world.method_8430(1.0f) + ", thunder " + world.method_8478(1.0f) + ", raining " + world.method_8419());
	}

	private void setWeather(String weather) {
		float[] gradients = switch (weather) {
			case "clear" -> new float[] {0, 0};
			case "rain" -> new float[] {1, 0};
			case "thunder" -> new float[] {1, 1};
			default -> throw new IllegalArgumentException("Weather is clear, rain or thunder");
		};
		client.serverWorld.setWeather(gradients[0], gradients[1]);
		client.field_1687.setWeather(gradients[0], gradients[1]);
	}

	/** Lets work that the game started in the background, such as saving files, finish before the game exits. */
	private static void waitForBackgroundWork() throws InterruptedException {
		ThreadGroup group = Thread.currentThread().getThreadGroup();
		long deadline = System.currentTimeMillis() + 5000;
		while (System.currentTimeMillis() < deadline && Thread.getAllStackTraces().keySet().stream()
				.anyMatch(t -> t != Thread.currentThread() && t.getThreadGroup() == group && t.getState() == Thread.State.RUNNABLE)) {
			Thread.sleep(10);
		}
	}
}
