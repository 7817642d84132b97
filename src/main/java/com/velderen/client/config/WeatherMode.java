package com.velderen.client.config;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

@Environment(EnvType.CLIENT)
public enum WeatherMode {
	SERVER("velderen.weather.server"),
	CLEAR("velderen.weather.clear"),
	RAIN("velderen.weather.rain"),
	THUNDER("velderen.weather.thunder");

	private final String translationKey;

	WeatherMode(String translationKey) {
		this.translationKey = translationKey;
	}

	public String translationKey() {
		return this.translationKey;
	}

	/**
	 * This wraps around, for example THUNDER (3) gives (3+1)%4=0, which is SERVER. Reordering the
	 * constants changes the cycle.
	 */
	public WeatherMode next() {
		WeatherMode[] values = values();
		return values[(this.ordinal() + 1) % values.length];
	}
}
