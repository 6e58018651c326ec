package net.minecraft;

import com.google.common.collect.BiMap;
import com.google.common.collect.HashBiMap;

/** Stand-in for Minecraft's Registry (intermediary class_2378): values by identifier and back. */
public class class_2378<T> {
    private final BiMap<class_2960, T> entries = HashBiMap.create();

    void register(String id, T value) { entries.put(class_2960.method_12829(id), value); }

    public boolean method_10250(class_2960 id) { return entries.containsKey(id); } // containsId
    public T method_10223(class_2960 id) { return entries.get(id); } // get
    public class_2960 method_10221(T value) { return entries.inverse().get(value); } // getId
}
