// Stand-in for Minecraft's Items (intermediary class_1802): the vanilla items the loot pool names.
package net.minecraft;

public final class class_1802 {
    public static final class_1792 field_22027 = of("netherite_helmet");
    public static final class_1792 field_22028 = of("netherite_chestplate");
    public static final class_1792 field_22029 = of("netherite_leggings");
    public static final class_1792 field_22030 = of("netherite_boots");
    public static final class_1792 field_22022 = of("netherite_sword");
    public static final class_1792 field_22025 = of("netherite_axe");
    public static final class_1792 field_22024 = of("netherite_pickaxe");
    public static final class_1792 field_8805 = of("diamond_helmet");
    public static final class_1792 field_8058 = of("diamond_chestplate");
    public static final class_1792 field_8348 = of("diamond_leggings");
    public static final class_1792 field_8285 = of("diamond_boots");
    public static final class_1792 field_8802 = of("diamond_sword");
    public static final class_1792 field_8556 = of("diamond_axe");
    public static final class_1792 field_8377 = of("diamond_pickaxe");
    public static final class_1792 field_8743 = of("iron_helmet");
    public static final class_1792 field_8523 = of("iron_chestplate");
    public static final class_1792 field_8396 = of("iron_leggings");
    public static final class_1792 field_8660 = of("iron_boots");
    public static final class_1792 field_8371 = of("iron_sword");
    public static final class_1792 field_8475 = of("iron_axe");
    public static final class_1792 field_8403 = of("iron_pickaxe");
    public static final class_1792 field_8620 = of("iron_ingot");
    public static final class_1792 field_49814 = of("mace");
    public static final class_1792 field_49098 = of("wind_charge");
    public static final class_1792 field_8102 = of("bow");
    public static final class_1792 field_8107 = of("arrow");
    public static final class_1792 field_8399 = of("crossbow");
    public static final class_1792 field_8833 = of("elytra");
    public static final class_1792 field_8255 = of("shield");
    public static final class_1792 field_8547 = of("trident");
    public static final class_1792 field_8634 = of("ender_pearl");
    public static final class_1792 field_8705 = of("water_bucket");
    public static final class_1792 field_8187 = of("lava_bucket");
    public static final class_1792 field_8281 = of("obsidian");
    public static final class_1792 field_8367 = of("enchanted_golden_apple");
    public static final class_1792 field_8463 = of("golden_apple");
    public static final class_1792 field_8071 = of("golden_carrot");
    public static final class_1792 field_8176 = of("cooked_beef");
    public static final class_1792 field_8261 = of("cooked_porkchop");
    public static final class_1792 field_8288 = of("totem_of_undying");
    public static final class_1792 field_8639 = of("firework_rocket");

    private class_1802() {
    }

    private static class_1792 of(String name) {
        class_5321<class_1792> key = class_5321.method_29179(class_7924.field_41197, class_2960.method_60655("minecraft", name));
        // Every item here gets the same bare settings holding only its registry key, unlike
        // Minecraft's Items, where swords get durability and ender pearls stack to 16.
        return class_2378.method_39197(class_7923.field_41178, key, new class_1792(new class_1792.class_1793().method_63686(key)));
    }
}
