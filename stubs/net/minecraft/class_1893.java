// Stand-in for Minecraft's Enchantments (intermediary class_1893): the enchantment keys.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public final class class_1893 {
    static final List<class_5321<class_1887>> ALL = new ArrayList<>();

    public static final class_5321<class_1887> field_9111 = of("protection");
    public static final class_5321<class_1887> field_9129 = of("feather_falling");
    public static final class_5321<class_1887> field_9118 = of("sharpness");
    public static final class_5321<class_1887> field_9131 = of("efficiency");
    public static final class_5321<class_1887> field_9119 = of("unbreaking");
    public static final class_5321<class_1887> field_9103 = of("power");
    public static final class_5321<class_1887> field_9098 = of("quick_charge");
    public static final class_5321<class_1887> field_9120 = of("loyalty");
    public static final class_5321<class_1887> field_9106 = of("impaling");

    private class_1893() {
    }

    private static class_5321<class_1887> of(String name) {
        class_5321<class_1887> key = class_5321.method_29179(class_7924.field_41265, class_2960.method_60655("minecraft", name));
        // Each key made here is also collected, so class_5455 can give it an empty value; in
        // Minecraft, enchantment values come from data packs.
        ALL.add(key);
        return key;
    }
}
