// Stand-in for Minecraft's DynamicRegistryManager (intermediary class_5455): a world's enchantment registry.
package net.minecraft;

import java.util.Map;

public class class_5455 {
    private final Map<class_5321<?>, class_2378<?>> registries;

    class_5455() {
        class_2378<class_1887> enchantments = new class_2378<>();
        class_1893.ALL.forEach(key -> class_2378.method_39197(enchantments, key, new class_1887()));
        // Only enchantments exist here, unlike Minecraft's full set, so any other key throws
        // below.
        this.registries = Map.of(class_7924.field_41265, enchantments);
    }

    @SuppressWarnings("unchecked")
    public <E> class_2378<E> method_30530(class_5321<? extends class_2378<? extends E>> key) {
        class_2378<?> registry = this.registries.get(key);
        if (registry == null) {
            throw new IllegalStateException("Missing registry: " + key);
        }
        return (class_2378<E>) registry;
    }
}
