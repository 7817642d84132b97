// Stand-in for Minecraft's PressableWidget (the game is not served here): a click presses it.
package net.minecraft;

public abstract class class_4264 extends class_339 {
	protected class_4264(int x, int y, int width, int height, class_2561 message) {
		super(x, y, width, height, message);
	}

	public abstract void method_25306(class_11907 input);

	@Override
	public void onClick() {
		// The left mouse button.
		method_25306(() -> 0);
	}
}
