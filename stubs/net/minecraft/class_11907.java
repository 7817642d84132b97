// Stand-in for Minecraft's AbstractInput, a key press or a click (the game is not served here).
package net.minecraft;

@FunctionalInterface
public interface class_11907 {
	int method_74228();
}
