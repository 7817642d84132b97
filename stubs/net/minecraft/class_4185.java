// Stand-in for Minecraft's ButtonWidget and its builder (the game is not served here).
package net.minecraft;

public class class_4185 extends class_4264 {
	private final class_4241 onPress;

	protected class_4185(int x, int y, int width, int height, class_2561 message, class_4241 onPress) {
		super(x, y, width, height, message);
		this.onPress = onPress;
	}

	public static class_7840 method_46430(class_2561 message, class_4241 onPress) {
		return new class_7840(message, onPress);
	}

	@Override
	public void method_25306(class_11907 input) {
		onPress.onPress(this);
	}

	@Override
	protected void method_48579(class_332 context, int mouseX, int mouseY, float deltaTicks) {
		class_327 textRenderer = class_310.method_1551().textRenderer;
		int textX = method_46426() + (field_22758 - textRenderer.method_27525(getMessage())) / 2;
		context.method_27535(textRenderer, getMessage(), textX, method_46427() + (field_22759 - 8) / 2, 0xFFFFFFFF);
	}

	/**
	 * The narration here is the label alone; the game's button wraps the label in its translated
	 * button narration.
	 */
	@Override
	protected void method_47399(class_6382 builder) {
		builder.method_37034(class_6381.field_33788, getMessage());
	}

	@FunctionalInterface
	public interface class_4241 {
		void onPress(class_4185 button);
	}

	public static final class class_7840 {
		private final class_2561 message;
		private final class_4241 onPress;
		private int x;
		private int y;
		private int width = 150;
		private int height = 20;

		private class_7840(class_2561 message, class_4241 onPress) {
			this.message = message;
			this.onPress = onPress;
		}

		public class_7840 method_46434(int x, int y, int width, int height) {
			this.x = x;
			this.y = y;
			this.width = width;
			this.height = height;
			return this;
		}

		public class_4185 method_46431() {
			return new class_4185(x, y, width, height, message, onPress);
		}
	}
}
