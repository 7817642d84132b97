// Stand-in for Minecraft's BossBarHud (the game is not served here).
package net.minecraft;

public class class_337 {
	public void method_1796(class_332 context) {
		class_2561 name = class_2561.method_43470("Ender Dragon");
		class_327 textRenderer = class_310.method_1551().textRenderer;
		context.method_27535(textRenderer, name, (class_310.GUI_WIDTH - textRenderer.method_27525(name)) / 2, 3, 0xFFFFFFFF);
	}
}
