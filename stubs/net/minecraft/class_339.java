// Stand-in for Minecraft's ClickableWidget (the game is not served here).
package net.minecraft;

public abstract class class_339 {
	private final int x;
	private final int y;
	public int field_22758;
	public int field_22759;
	public boolean field_22763 = true;
	private boolean focused;
	private class_2561 message;

	protected class_339(int x, int y, int width, int height, class_2561 message) {
		this.x = x;
		this.y = y;
		this.field_22758 = width;
		this.field_22759 = height;
		this.message = message;
	}

	public int method_46426() {
		return x;
	}

	public int method_46427() {
		return y;
	}

	public class_2561 getMessage() {
		return message;
	}

	public void method_25355(class_2561 message) {
		this.message = message;
	}

	public boolean method_25405(double mouseX, double mouseY) {
		return mouseX >= x && mouseY >= y && mouseX < x + field_22758 && mouseY < y + field_22759;
	}

	public boolean method_25370() {
		return focused;
	}

	public void setFocused(boolean focused) {
		this.focused = focused;
	}

	/**
	 * Draws straight away, whereas Minecraft's widget skips drawing when it is not visible and
	 * first works out whether the mouse hovers it.
	 */
	public void method_25394(class_332 context, int mouseX, int mouseY, float deltaTicks) {
		method_48579(context, mouseX, mouseY, deltaTicks);
	}

	protected abstract void method_48579(class_332 context, int mouseX, int mouseY, float deltaTicks);

	protected abstract void method_47399(class_6382 builder);

	public final void method_37020(class_6382 builder) {
		method_47399(builder);
	}

	/** A left click on this widget. */
	public void onClick() {
	}

	public boolean method_25404(class_11908 input) {
		return false;
	}

	public boolean charTyped(char chr) {
		return false;
	}
}
