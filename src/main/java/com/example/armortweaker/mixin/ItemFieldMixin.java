package com.example.armortweaker.mixin;

import com.example.armortweaker.api.ArmorTweakerDurabilityItem;

import net.minecraft.class_1792;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Mutable;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;

@Mixin(class_1792.class)
public abstract class ItemFieldMixin implements ArmorTweakerDurabilityItem {
    @Shadow @Final @Mutable private int field_8012;
    // The game's value, kept at the first call
    @Unique private Integer armortweaker$defaultMaxDamage;

    @Override
    @Unique
    public void armortweaker$setMaxDamage(int value) {
        // @Mutable allows this final field to be reassigned. A value of 0 or above is stored as given,
        // with no range check, and a negative one restores the game's value.
        if (armortweaker$defaultMaxDamage == null) armortweaker$defaultMaxDamage = this.field_8012;
        this.field_8012 = value < 0 ? armortweaker$defaultMaxDamage : value;
    }
}
