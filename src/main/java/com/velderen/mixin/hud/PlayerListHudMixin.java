/*
 * Skips class_355.method_1919 from its start whenever hideTabList or streamSafeMode is true,
 * matching the chat mixin's rule that stream-safe mode implies hiding. Both flags are re-read on
 * each call, and require = 0 makes the injection optional.
 */
package com.velderen.mixin.hud;

import com.velderen.client.VeldeRenClient;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_355;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/** Esconde a tab list de jogadores online. Considera streamSafeMode como superset. */
@Environment(EnvType.CLIENT)
@Mixin(class_355.class)
public abstract class PlayerListHudMixin {

    @Inject(method = "method_1919", at = @At("HEAD"), cancellable = true, require = 0)
    private void velderen$hideTabList(CallbackInfo ci) {
        if (VeldeRenClient.CONFIG.hideTabList || VeldeRenClient.CONFIG.streamSafeMode) {
            ci.cancel();
        }
    }
}
