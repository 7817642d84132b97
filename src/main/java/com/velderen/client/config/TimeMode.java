/*
 * Lists the time choices a player can pick, each with a translation key, and cycles through them
 * in declaration order.
 */
package com.velderen.client.config;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

@Environment(EnvType.CLIENT)
public enum TimeMode {
	SERVER("velderen.time.server"),
	DAY("velderen.time.day"),
	SUNSET("velderen.time.sunset"),
	NIGHT("velderen.time.night");

	private final String translationKey;

	TimeMode(String translationKey) {
		this.translationKey = translationKey;
	}

	public String translationKey() {
		return this.translationKey;
	}

	public TimeMode next() {
		TimeMode[] values = values();
		// Wraps by ordinal: NIGHT is 3, and (3 + 1) % 4 = 0 gives SERVER.
		return values[(this.ordinal() + 1) % values.length];
	}
}
