// Stand-in for Minecraft's ItemGroups (intermediary class_7706): the creative-tab keys.
package net.minecraft;

public final class class_7706 {
    private static final class_2960 ITEM_GROUP = class_2960.method_60655("minecraft", "item_group");
    /**
     * Only two of Minecraft's creative-tab keys exist here.
     */
    public static final class_5321<class_1761> field_40202 = new class_5321<>(ITEM_GROUP, class_2960.method_60655("minecraft", "combat"));
    public static final class_5321<class_1761> field_41061 = new class_5321<>(ITEM_GROUP, class_2960.method_60655("minecraft", "food_and_drinks"));

    private class_7706() {
    }
}
