// Stand-in for Minecraft's Formatting (the game is not served here): the colours the mod names.
package net.minecraft;

public enum class_124 {
	field_1080,
	field_1068,
	field_1063,
	field_1054
}
