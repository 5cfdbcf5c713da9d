// Stand-in for Minecraft's EntityAttributes (intermediary class_5134).
package net.minecraft;

public final class class_5134 {
    /**
     * The value is the attribute's plain name, not an attribute.
     */
    public static final class_6880<String> field_23721 =
            new class_6880.class_6883<>(class_2960.method_60655("minecraft", "attack_damage"), "attack_damage");

    private class_5134() {
    }
}
