// Stand-in for Minecraft's Formatting (intermediary class_124).
package net.minecraft;

public enum class_124 {
    field_1065, // GOLD
    field_1067, // BOLD
    field_1054, // YELLOW
    field_1061, // RED
    field_1060, // GREEN
    field_1080  // GRAY
}
