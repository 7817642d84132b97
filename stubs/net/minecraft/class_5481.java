// Stand-in for Minecraft's OrderedText, one wrapped line (the game is not served here).
package net.minecraft;

@FunctionalInterface
public interface class_5481 {
	String text();
}
