// Stand-in for Minecraft's World (the game is not served here): the time of day and weather that the server set.
package net.minecraft;

public class class_1937 {
	private final class_2874 dimension = new class_2874();
	private long timeOfDay;
	private float rainGradient;
	private float thunderGradient;

	public class_2874 method_8597() {
		return dimension;
	}

	public long method_8532() {
		return timeOfDay;
	}

	/**
	 * Ignores delta, unlike the game, which lerps between the last and the current tick.
	 */
	public float method_8430(float delta) {
		return rainGradient;
	}

	public float method_8478(float delta) {
		return thunderGradient;
	}

	public boolean method_8419() {
		return rainGradient > 0.2f;
	}

	public void setTimeOfDay(long timeOfDay) {
		this.timeOfDay = timeOfDay;
	}

	public void setWeather(float rainGradient, float thunderGradient) {
		this.rainGradient = rainGradient;
		this.thunderGradient = thunderGradient;
	}
}
