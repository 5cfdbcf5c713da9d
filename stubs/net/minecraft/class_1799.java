// Stand-in for Minecraft's ItemStack (intermediary class_1799): item, count, enchantments and components.
package net.minecraft;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public final class class_1799 {
    public static final class_1799 field_8037 = new class_1799(null, 0);

    private final class_1792 item;
    private int count;
    private final Map<class_6880<class_1887>, Integer> enchantments = new LinkedHashMap<>();
    private final Map<class_9331<?>, Object> components = new HashMap<>();

    public class_1799(class_1792 item) {
        this(item, 1);
    }

    public class_1799(class_1792 item, int count) {
        this.item = item;
        this.count = count;
    }

    /**
     * An empty stack matches no item here; in Minecraft an empty stack's item is air, so it
     * matches air.
     */
    public boolean method_31574(class_1792 item) {
        return !isEmpty() && this.item == item;
    }

    public void method_7978(class_6880<class_1887> enchantment, int level) {
        this.enchantments.put(enchantment, level);
    }

    @SuppressWarnings("unchecked")
    public <T> T method_57379(class_9331<T> type, T value) {
        return (T) this.components.put(type, value);
    }

    public boolean isEmpty() {
        return this.item == null || this.count <= 0;
    }

    public class_1792 getItem() {
        return this.item;
    }

    public Map<class_6880<class_1887>, Integer> getEnchantments() {
        return this.enchantments;
    }

    void decrement() {
        this.count--;
    }

    /** Item id, count and enchantments, e.g. {@code minecraft:bow x1 {minecraft:power=2}}. */
    @Override
    public String toString() {
        return this.item + " x" + this.count + (this.enchantments.isEmpty() ? "" : " " + this.enchantments);
    }
}
