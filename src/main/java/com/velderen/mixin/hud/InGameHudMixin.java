/*
 * Adds two independent HEAD cancellations to class_329: method_55801 is skipped when hideTitles is
 * set, and method_55803 when hideScoreboard is set. Each flag is read per call, and require = 0
 * lets either injection be dropped without failing.
 */
package com.velderen.mixin.hud;

import com.velderen.client.VeldeRenClient;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_329;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Esconde títulos centrais (boss titles, anúncios) e scoreboard lateral.
 * NÃO esconde action bar — apenas títulos e scoreboard.
 */
@Environment(EnvType.CLIENT)
@Mixin(class_329.class)
public abstract class InGameHudMixin {

    @Inject(method = "method_55801", at = @At("HEAD"), cancellable = true, require = 0)
    private void velderen$hideTitles(CallbackInfo ci) {
        if (VeldeRenClient.CONFIG.hideTitles) {
            ci.cancel();
        }
    }

    @Inject(method = "method_55803", at = @At("HEAD"), cancellable = true, require = 0)
    private void velderen$hideScoreboard(CallbackInfo ci) {
        // Unlike the chat and tab-list mixins, streamSafeMode has no effect on either injection
        // here.
        if (VeldeRenClient.CONFIG.hideScoreboard) {
            ci.cancel();
        }
    }
}
