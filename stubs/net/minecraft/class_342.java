// Stand-in for Minecraft's TextFieldWidget (the game is not served here): typed characters within the maximum
// length, Backspace, and the changed listener.
package net.minecraft;

import java.util.function.Consumer;

import org.lwjgl.glfw.GLFW;

public class class_342 extends class_339 {
	private final class_327 textRenderer;
	private String text = "";
	private int maxLength = 32;
	private Consumer<String> changedListener;

	public class_342(class_327 textRenderer, int x, int y, int width, int height, class_2561 message) {
		super(x, y, width, height, message);
		this.textRenderer = textRenderer;
	}

	public void method_1880(int maxLength) {
		this.maxLength = maxLength;
		if (text.length() > maxLength) method_1852(text);
	}

	public void method_1852(String text) {
		this.text = text.length() > maxLength ? text.substring(0, maxLength) : text;
		if (changedListener != null) changedListener.accept(this.text);
	}

	public String method_1882() {
		return text;
	}

	public void method_1863(Consumer<String> changedListener) {
		this.changedListener = changedListener;
	}

	public void method_1872(boolean shiftKeyPressed) {
	}

	/**
	 * Characters are only appended at the end and Backspace only drops the last one, with no
	 * cursor, selection or character filter, unlike the game's text field, which edits at its
	 * cursor.
	 */
	@Override
	public boolean charTyped(char chr) {
		if (text.length() >= maxLength) return false;
		method_1852(text + chr);
		return true;
	}

	@Override
	public boolean method_25404(class_11908 input) {
		if (input.key() != GLFW.GLFW_KEY_BACKSPACE || text.isEmpty()) return false;
		method_1852(text.substring(0, text.length() - 1));
		return true;
	}

	@Override
	protected void method_48579(class_332 context, int mouseX, int mouseY, float deltaTicks) {
		if (!text.isEmpty()) {
			context.method_27535(textRenderer, class_2561.method_43470(text), method_46426() + 4, method_46427() + (field_22759 - 8) / 2, 0xFFE0E0E0);
		}
	}

	@Override
	protected void method_47399(class_6382 builder) {
		builder.method_37034(class_6381.field_33788, getMessage());
	}
}
