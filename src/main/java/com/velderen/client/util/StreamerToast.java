/*
 * Shows a toast titled with the literal "VeldeRen" and a translated message, and does nothing when
 * the client is null or the config's hideToasts flag is set. Both show overloads post the same
 * toast kind through the client's toast manager; they differ only in how the message's single
 * argument is given.
 */
package com.velderen.client.util;

import com.velderen.client.VeldeRenClient;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_370;

/** Small helper for showing vanilla toasts. */
@Environment(EnvType.CLIENT)
public final class StreamerToast {
	private StreamerToast() {
	}

	public static void show(class_310 client, String translatableKey, String argTranslationKey) {
		if (client == null) return;
		if (VeldeRenClient.CONFIG.hideToasts) return;

		final class_2561 title = class_2561.method_43470("VeldeRen");
		final class_2561 message = class_2561.method_43469(
				translatableKey,
				class_2561.method_43471(argTranslationKey)
		);
		class_370.method_27024(
				client.method_1566(),
				class_370.class_9037.field_47588,
				title,
				message
		);
	}

	public static void show(class_310 client, String translatableKey, class_2561 arg) {
		if (client == null) return;
		if (VeldeRenClient.CONFIG.hideToasts) return;

		final class_2561 title = class_2561.method_43470("VeldeRen");
		final class_2561 message = class_2561.method_43469(translatableKey, arg);
		class_370.method_27024(
				client.method_1566(),
				class_370.class_9037.field_47588,
				title,
				message
		);
	}

	/**
	 * Literal, untranslated text, suited as the ready-made argument of the second show overload.
	 */
	public static class_2561 onOff(boolean value) {
		return class_2561.method_43470(value ? "ON" : "OFF");
	}
}
