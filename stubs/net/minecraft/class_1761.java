// Stand-in for Minecraft's ItemGroup (intermediary class_1761); only the creative-tab keys' type.
package net.minecraft;

public final class class_1761 {
}
