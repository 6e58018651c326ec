/*
 * Clamps the value returned by getItemBarStep on class_1799 into the range 0 to 13.
 */
package com.example.armortweaker.mixin;

import net.minecraft.class_1799;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_1799.class)
public abstract class ItemStackMixin {
    @Inject(method = "getItemBarStep", at = @At("RETURN"), cancellable = true)
    private void armortweaker$clampDurabilityBar(final CallbackInfoReturnable<Integer> cir) {
        int value = cir.getReturnValue();
        // For example, 15 becomes 13 and -2 becomes 0. Values already in range are left unchanged.
        if (value < 0) cir.setReturnValue(0);
        else if (value > 13) cir.setReturnValue(13);
    }
}
