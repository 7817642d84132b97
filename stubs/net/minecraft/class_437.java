// Stand-in for Minecraft's Screen (the game is not served here): children that are drawn and take input, focus,
// clicks, typed characters and Escape.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

import org.lwjgl.glfw.GLFW;

public abstract class class_437 {
	private final class_2561 title;
	public int field_22789;
	public int field_22790;
	public class_327 field_22793;
	protected class_310 client;
	private final List<class_339> children = new ArrayList<>();
	private final List<class_339> drawables = new ArrayList<>();
	private class_339 focused;

	protected class_437(class_2561 title) {
		this.title = title;
	}

	public class_2561 getTitle() {
		return title;
	}

	/** Called by the client when the screen is set: the window's size, then the screen's own init. */
	public final void init(class_310 client, int width, int height) {
		this.client = client;
		this.field_22789 = width;
		this.field_22790 = height;
		this.field_22793 = client.textRenderer;
		method_25426();
	}

	protected void method_25426() {
	}

	protected <T extends class_339> T method_37063(T drawableElement) {
		drawables.add(drawableElement);
		children.add(drawableElement);
		return drawableElement;
	}

	protected <T extends class_339> T method_25429(T child) {
		children.add(child);
		return child;
	}

	/** Drops the children; the focused one stays focused until another is clicked. */
	protected void method_37067() {
		drawables.clear();
		children.clear();
	}

	public List<class_339> children() {
		return List.copyOf(children);
	}

	public void method_25419() {
		client.method_1507(null);
	}

	public void method_25394(class_332 context, int mouseX, int mouseY, float deltaTicks) {
		for (class_339 drawable : List.copyOf(drawables)) drawable.method_25394(context, mouseX, mouseY, deltaTicks);
	}

	public boolean method_25404(class_11908 input) {
		// Always closes on Escape; Minecraft first asks the screen whether Escape should close it.
		if (input.key() == GLFW.GLFW_KEY_ESCAPE) {
			method_25419();
			return true;
		}
		// No Tab or arrow focus moves here.
		return focused != null && focused.method_25404(input);
	}

	/** A left click: the first active child under the point is focused and clicked. */
	public boolean mouseClicked(double mouseX, double mouseY) {
		for (class_339 child : List.copyOf(children)) {
			if (child.field_22763 && child.method_25405(mouseX, mouseY)) {
				if (focused != null) focused.setFocused(false);
				focused = child;
				child.setFocused(true);
				child.onClick();
				return true;
			}
		}
		return false;
	}

	public boolean charTyped(char chr) {
		return focused != null && focused.charTyped(chr);
	}
}
