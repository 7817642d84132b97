// Stand-in for Minecraft's NarrationPart (the game is not served here).
package net.minecraft;

public enum class_6381 {
	field_33788,
	field_33790
}
