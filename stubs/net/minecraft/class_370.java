// Stand-in for Minecraft's SystemToast (the game is not served here): a new toast of a type already shown
// replaces that toast's text.
package net.minecraft;

public class class_370 {
	final class_9037 type;
	class_2561 title;
	class_2561 description;

	private class_370(class_9037 type, class_2561 title, class_2561 description) {
		this.type = type;
		this.title = title;
		this.description = description;
	}

	public static void method_27024(class_374 manager, class_9037 type, class_2561 title, class_2561 description) {
		for (class_370 toast : manager.toasts) {
			if (toast.type == type) {
				toast.title = title;
				toast.description = description;
				return;
			}
		}
		manager.toasts.add(new class_370(type, title, description));
	}

	public static final class class_9037 {
		public static final class_9037 field_47588 = new class_9037();
	}
}
