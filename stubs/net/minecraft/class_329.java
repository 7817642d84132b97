// Stand-in for Minecraft's InGameHud (the game is not served here): the title, the scoreboard sidebar, chat, the
// tab list and boss bars, each drawing what the stand-in server sent.
package net.minecraft;

public class class_329 {
	private final class_338 chatHud = new class_338();
	private final class_355 playerListHud = new class_355();
	private final class_337 bossBarHud = new class_337();

	public class_338 getChatHud() {
		return chatHud;
	}

	public void method_1753(class_332 context) {
		method_55801(context);
		method_55803(context);
		chatHud.method_1805(context, 0, 0, 0, false);
		playerListHud.method_1919(context, class_310.GUI_WIDTH);
		bossBarHud.method_1796(context);
	}

	private void method_55801(class_332 context) {
		class_2561 title = class_2561.method_43470("Round 1");
		class_327 textRenderer = class_310.method_1551().textRenderer;
		context.method_27535(textRenderer, title, (class_310.GUI_WIDTH - textRenderer.method_27525(title)) / 2, class_310.GUI_HEIGHT / 2 - 40, 0xFFFFFFFF);
	}

	private void method_55803(class_332 context) {
		class_327 textRenderer = class_310.method_1551().textRenderer;
		context.method_27535(textRenderer, class_2561.method_43470("Kills"), class_310.GUI_WIDTH - 60, class_310.GUI_HEIGHT / 2 - 10, 0xFFFFFFFF);
		context.method_27535(textRenderer, class_2561.method_43470("Steve: 3"), class_310.GUI_WIDTH - 60, class_310.GUI_HEIGHT / 2, 0xFFFFFFFF);
	}
}
