// Stand-in for Minecraft's DrawContext (the renderer is not rebuilt here): it keeps the text and images drawn,
// with their positions, so the host can print what the player would see. Fills draw nothing.
package net.minecraft;

import com.mojang.blaze3d.pipeline.RenderPipeline;

import java.util.ArrayList;
import java.util.List;

public final class class_332 {
	private final List<String> drawn = new ArrayList<>();

	public List<String> drawn() {
		return drawn;
	}

	public void method_25294(int x1, int y1, int x2, int y2, int color) {
	}

	public void method_27535(class_327 textRenderer, class_2561 text, int x, int y, int color) {
		drawn.add("(" + x + ", " + y + ") " + text.getString());
	}

	public void method_35720(class_327 textRenderer, class_5481 text, int x, int y, int color) {
		drawn.add("(" + x + ", " + y + ") " + text.text());
	}

	public void method_52706(RenderPipeline pipeline, class_2960 sprite, int x, int y, int width, int height) {
		image(sprite, x, y);
	}

	public void method_70845(class_2960 texture, int x1, int y1, int x2, int y2, float u1, float u2, float v1, float v2) {
		image(texture, x1, y1);
	}

	private void image(class_2960 id, int x, int y) {
		boolean found = class_332.class.getClassLoader().getResource("assets/" + id.namespace() + "/" + id.path()) != null;
		drawn.add("(" + x + ", " + y + ") [" + (found ? "image " : "missing image ") + id + "]");
	}
}
