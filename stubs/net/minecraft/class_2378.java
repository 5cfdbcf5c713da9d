// Stand-in for Minecraft's Registry (intermediary class_2378): entries kept by key.
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Optional;

public class class_2378<T> {
    private final Map<class_5321<T>, class_6880.class_6883<T>> entries = new LinkedHashMap<>();

    @SuppressWarnings("unchecked")
    public static <V, T extends V> T method_39197(class_2378<V> registry, class_5321<T> key, T value) {
        // A repeated key silently replaces the entry here; Minecraft's registries refuse duplicate
        // keys.
        registry.entries.put((class_5321<V>) (Object) key, new class_6880.class_6883<>(key.id(), value));
        return value;
    }

    public Optional<class_6880.class_6883<T>> method_46746(class_5321<T> key) {
        return Optional.ofNullable(this.entries.get(key));
    }
}
