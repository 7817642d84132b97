/*
 * Checks VeldeRenConfig.load and saveAsync on a temp directory, without the host. It covers
 * defaults for missing, empty or broken files, a saved change read back, and a file whose flags
 * stay as written.
 */
package com.velderen.client.config;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.ValueSource;

class VeldeRenConfigTest {
	@TempDir
	Path dir;

	@ParameterizedTest
	@ValueSource(strings = {"missing", "", "{ not json"})
	void missingEmptyOrBadFileGivesDefaultsWithThePresetApplied(String content) throws Exception {
		// "missing" means no file is written, while the other values become the file's content.
		if (!content.equals("missing")) Files.writeString(dir.resolve("velderen.json"), content);
		VeldeRenConfig config = VeldeRenConfig.load(dir);
		assertEquals(VeldeRenPreset.VANILLA, config.preset);
		assertEquals(TimeMode.SERVER, config.timeMode);
		assertEquals(WeatherMode.SERVER, config.weatherMode);
		assertFalse(config.bedrockHiderEnabled || config.streamSafeMode || config.hideBossBars || config.hideScoreboard
				|| config.hideTabList || config.hideTitles || config.hideToasts || config.hideChatHud);
		// The defaults are saved to the file's place.
		config.saveAsync().get();
		assertTrue(Files.readString(dir.resolve("velderen.json")).contains("\"preset\": \"VANILLA\""));
	}

	@Test
	void savedChangeIsReadBack() throws Exception {
		VeldeRenConfig config = VeldeRenConfig.load(dir);
		config.preset = VeldeRenPreset.PVP;
		// The PvP hide flags are set here, before saving, so the loaded config gets them from the
		// file.
		config.applyPresetDefaults();
		config.timeMode = TimeMode.NIGHT;
		config.saveAsync().get();

		VeldeRenConfig loaded = VeldeRenConfig.load(dir);
		assertEquals(VeldeRenPreset.PVP, loaded.preset);
		assertEquals(TimeMode.NIGHT, loaded.timeMode);
		assertTrue(loaded.hideBossBars && loaded.hideScoreboard && loaded.hideTabList && loaded.hideTitles && loaded.hideToasts && loaded.hideChatHud);
	}

	@Test
	void loadedFileKeepsItsOwnHudFlagsAndFieldDefaults() throws Exception {
		Files.writeString(dir.resolve("velderen.json"), "{\"preset\": \"PVP\", \"hideChatHud\": true}");
		VeldeRenConfig config = VeldeRenConfig.load(dir);
		assertEquals(VeldeRenPreset.PVP, config.preset);
		assertTrue(config.hideChatHud);
		// Loading doesn't apply the PvP defaults: flags the file omits stay false.
		assertFalse(config.hideBossBars || config.hideToasts);
	}
}
