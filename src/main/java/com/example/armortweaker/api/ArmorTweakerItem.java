package com.example.armortweaker.api;

import com.example.armortweaker.config.ArmorConfigEntry;

/**
 * Allows a JSON config entry to be pushed into an armor item instance.
 */
public interface ArmorTweakerItem {
    /**
     * Receives the whole entry, unset fields included. Implementers must check the has* methods,
     * because -1 means keep the game's value.
     */
    void armortweaker$applyConfig(ArmorConfigEntry config);
}
