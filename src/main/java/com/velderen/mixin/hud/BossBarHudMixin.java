/*
 * Cancels class_337.method_1796 at its start whenever CONFIG.hideBossBars is on, so none of its
 * body runs. The flag is read on each call, so toggling it applies on the next call, and require =
 * 0 makes a missing target non-fatal.
 */
package com.velderen.mixin.hud;

import com.velderen.client.VeldeRenClient;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_337;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/** Esconde a boss bar (mob bosses) do mundo. */
@Environment(EnvType.CLIENT)
@Mixin(class_337.class)
public abstract class BossBarHudMixin {

    @Inject(method = "method_1796", at = @At("HEAD"), cancellable = true, require = 0)
    private void velderen$hideBossBars(CallbackInfo ci) {
        if (VeldeRenClient.CONFIG.hideBossBars) {
            ci.cancel();
        }
    }
}
