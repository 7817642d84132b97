package com.velderen.client.config;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

/**
 * Constants are stored in the config by name, so renaming one makes older saved files unreadable
 * for that field.
 */
@Environment(EnvType.CLIENT)
public enum VeldeRenPreset {
	VANILLA("velderen.preset.vanilla"),
	PVP("velderen.preset.pvp");

	private final String translationKey;

	VeldeRenPreset(String translationKey) {
		this.translationKey = translationKey;
	}

	public String translationKey() {
		return this.translationKey;
	}
}
