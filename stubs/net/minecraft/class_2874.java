// Stand-in for Minecraft's DimensionType (the game is not served here): the sky angle is the fraction of the day.
package net.minecraft;

public class class_2874 {
	public float method_28528(long time) {
		return Math.floorMod(time, 24000L) / 24000.0f;
	}
}
