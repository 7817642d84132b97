// Stand-in for Minecraft's StringVisitable (the game is not served here).
package net.minecraft;

public interface class_5348 {
	String getString();
}
