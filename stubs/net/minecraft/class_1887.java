// Stand-in for Minecraft's Enchantment (intermediary class_1887); the value an enchantment registry holds.
package net.minecraft;

public final class class_1887 {
}
