// Stand-in for Minecraft's ToastManager (the game is not served here): toasts stacked at the top right.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_374 {
	/**
	 * Never removed here; Minecraft's toasts expire.
	 */
	final List<class_370> toasts = new ArrayList<>();

	public void method_1996(class_332 context) {
		class_327 textRenderer = class_310.method_1551().textRenderer;
		int y = 0;
		for (class_370 toast : toasts) {
			context.method_27535(textRenderer, toast.title, class_310.GUI_WIDTH - 153, y + 7, 0xFFFFFF00);
			if (toast.description != null) context.method_27535(textRenderer, toast.description, class_310.GUI_WIDTH - 153, y + 18, 0xFFFFFFFF);
			y += 32;
		}
	}
}
