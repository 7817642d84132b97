// Stand-in for Minecraft's NarrationMessageBuilder (the game is not served here).
package net.minecraft;

@FunctionalInterface
public interface class_6382 {
	void method_37034(class_6381 part, class_2561 text);
}
