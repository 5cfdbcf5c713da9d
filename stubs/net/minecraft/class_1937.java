// Stand-in for Minecraft's World (intermediary class_1937) and its ExplosionSourceType (class_1937.class_7867).
package net.minecraft;

public abstract class class_1937 {
    public enum class_7867 {
        field_40891 // TNT
    }
}
