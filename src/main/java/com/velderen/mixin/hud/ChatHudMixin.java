/*
 * Cancels class_338.method_1805 at its start when either hideChatHud or streamSafeMode is on, so
 * enabling stream-safe mode alone is enough to suppress it. Both flags are read on every call, and
 * require = 0 tolerates an absent target.
 */
package com.velderen.mixin.hud;

import com.velderen.client.VeldeRenClient;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_338;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Esconde o chat in-game quando hideChatHud ou streamSafeMode estão on.
 * Considera streamSafeMode como superset.
 */
@Environment(EnvType.CLIENT)
@Mixin(class_338.class)
public abstract class ChatHudMixin {

    @Inject(method = "method_1805", at = @At("HEAD"), cancellable = true, require = 0)
    private void velderen$hideChat(CallbackInfo ci) {
        if (VeldeRenClient.CONFIG.hideChatHud || VeldeRenClient.CONFIG.streamSafeMode) {
            ci.cancel();
        }
    }
}
