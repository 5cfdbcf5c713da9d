// Stand-in for Minecraft's ItemEntity (intermediary class_1542): a stack lying in a world.
package net.minecraft;

import java.util.UUID;

public class class_1542 extends class_1297 {
    private final class_1799 stack;

    public class_1542(class_3218 world, double x, double y, double z, class_1799 stack) {
        super(world, UUID.randomUUID(), x, y, z);
        this.stack = stack;
    }

    public class_1799 method_6983() {
        return this.stack;
    }
}
