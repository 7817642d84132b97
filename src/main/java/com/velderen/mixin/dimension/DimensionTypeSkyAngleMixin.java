/*
 * Replaces the float returned by class_2874.method_28528 with one recomputed from
 * VeldeRenClient.maybeOverrideTimeOfDay. This happens only when a non-SERVER time mode is set and
 * this instance is the current world's method_8597 result. The original value is computed first
 * and then overwritten at RETURN, and require = 0 keeps a missing target non-fatal.
 */
package com.velderen.mixin.dimension;

import com.velderen.client.VeldeRenClient;
import com.velderen.client.config.TimeMode;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2874;
import net.minecraft.class_310;
import net.minecraft.class_638;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * <p>
 * Override de ângulo de sol/lua para travar o horário visualmente.
 * Usa @Inject com require=0.
 * </p>
 */
@Environment(EnvType.CLIENT)
@Mixin(class_2874.class)
public abstract class DimensionTypeSkyAngleMixin {

    /**
     * Injeta no RETURN e recomputa com o tempo spoofado.
     */
    @Inject(method = "method_28528", at = @At("RETURN"), cancellable = true, require = 0)
    private void velderen$overrideSkyAngle(long time, CallbackInfoReturnable<Float> cir) {
        if (VeldeRenClient.CONFIG.timeMode == null || VeldeRenClient.CONFIG.timeMode == TimeMode.SERVER) {
            return;
        }

        class_310 client = class_310.method_1551();
        if (client == null) return;

        class_638 world = client.field_1687;
        if (world == null) return;
        if (world.method_8597() != (Object) this) {
            return;
        }

        long desired = VeldeRenClient.maybeOverrideTimeOfDay(time);
        cir.setReturnValue(computeSkyAngle(desired));
    }

    private static float computeSkyAngle(long timeOfDay) {
        // Maps the time to a cycle fraction shifted back a quarter: time 0 gives -0.25, which
        // wraps to 0.75, and time 30000 reduces to 6000, giving 0.
        float angle = Math.floorMod(timeOfDay, 24000L) / 24000.0f - 0.25f;
        if (angle < 0.0f) {
            angle += 1.0f;
        }
        if (angle > 1.0f) {
            angle -= 1.0f;
        }
        float base = angle;
        angle = 1.0f - (float) ((Math.cos(angle * Math.PI) + 1.0) / 2.0);
        // Moves one third of the way from the linear fraction toward the cosine-eased one: base
        // 0.75 eases to about 0.854, giving about 0.785.
        return base + (angle - base) / 3.0f;
    }
}
