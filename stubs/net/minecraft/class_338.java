// Stand-in for Minecraft's ChatHud (the game is not served here): the newest message at the bottom.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_338 {
	private final List<class_2561> messages = new ArrayList<>(List.of(class_2561.method_43470("<Alex> gg")));

	public void addMessage(class_2561 message) {
		messages.add(message);
	}

	public void method_1805(class_332 context, int currentTick, int mouseX, int mouseY, boolean focused) {
		int y = class_310.GUI_HEIGHT - 40;
		for (int i = messages.size() - 1; i >= 0; i--, y -= 9) {
			context.method_27535(class_310.method_1551().textRenderer, messages.get(i), 4, y, 0xFFFFFFFF);
		}
	}
}
