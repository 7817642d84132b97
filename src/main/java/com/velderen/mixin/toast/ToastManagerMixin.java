/*
 * Cancels class_374.method_1996 at HEAD while hideToasts is on, so its whole body is skipped for
 * that call. The flag is checked per call and streamSafeMode does not affect it, while require = 0
 * keeps a missing target non-fatal.
 */
package com.velderen.mixin.toast;

import com.velderen.client.VeldeRenClient;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_374;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/** Esconde toasts (conquistas, recipes, advancements). */
@Environment(EnvType.CLIENT)
@Mixin(class_374.class)
public abstract class ToastManagerMixin {

    @Inject(method = "method_1996", at = @At("HEAD"), cancellable = true, require = 0)
    private void velderen$hideToasts(CallbackInfo ci) {
        if (VeldeRenClient.CONFIG.hideToasts) {
            ci.cancel();
        }
    }
}
