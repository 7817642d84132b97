// Stand-in for Minecraft's PlayerListHud, the tab list (the game is not served here).
package net.minecraft;

public class class_355 {
	public void method_1919(class_332 context, int scaledWindowWidth) {
		// Always these two names, not the connected players as in Minecraft.
		class_2561 players = class_2561.method_43470("Online: Alex, Steve");
		class_327 textRenderer = class_310.method_1551().textRenderer;
		context.method_27535(textRenderer, players, (scaledWindowWidth - textRenderer.method_27525(players)) / 2, 10, 0xFFFFFFFF);
	}
}
