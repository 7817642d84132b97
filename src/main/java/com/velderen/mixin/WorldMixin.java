/*
 * Hooks four world queries (time of day, rain gradient, thunder gradient, is-raining) at their
 * return and replaces each result with what the matching VeldeRenClient method gives for the
 * original value. With require = 0, a target method that cannot be found is skipped instead of
 * failing the mixin.
 */
package com.velderen.mixin;

import com.velderen.client.VeldeRenClient;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1937;
import net.minecraft.class_638;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Overrides world-level weather/time results.
 *
 * Each override only applies to the client world; other worlds keep their original values.
 */
@Environment(EnvType.CLIENT)
@Mixin(class_1937.class)
public abstract class WorldMixin {
	@Inject(method = "method_8532", at = @At("RETURN"), cancellable = true, require = 0)
	private void velderen$overrideTimeOfDay(CallbackInfoReturnable<Long> cir) {
		// The cast through Object lets the mixin test its real runtime type; only class_638 worlds
		// are changed, and any other world returns early with its original value.
		if (!((Object) this instanceof class_638)) return;
		long original = cir.getReturnValue();
		cir.setReturnValue(VeldeRenClient.maybeOverrideTimeOfDay(original));
	}

	@Inject(method = "method_8430", at = @At("RETURN"), cancellable = true, require = 0)
	private void velderen$overrideRainGradient(float delta, CallbackInfoReturnable<Float> cir) {
		if (!((Object) this instanceof class_638)) return;
		// The delta parameter is not passed on; the override sees only the already computed
		// gradient.
		float original = cir.getReturnValue();
		cir.setReturnValue(VeldeRenClient.maybeOverrideRainGradient(original));
	}

	@Inject(method = "method_8478", at = @At("RETURN"), cancellable = true, require = 0)
	private void velderen$overrideThunderGradient(float delta, CallbackInfoReturnable<Float> cir) {
		if (!((Object) this instanceof class_638)) return;
		float original = cir.getReturnValue();
		cir.setReturnValue(VeldeRenClient.maybeOverrideThunderGradient(original));
	}

	@Inject(method = "method_8419", at = @At("RETURN"), cancellable = true, require = 0)
	private void velderen$overrideIsRaining(CallbackInfoReturnable<Boolean> cir) {
		if (!((Object) this instanceof class_638)) return;
		boolean original = cir.getReturnValue();
		cir.setReturnValue(VeldeRenClient.maybeOverrideIsRaining(original));
	}
}
