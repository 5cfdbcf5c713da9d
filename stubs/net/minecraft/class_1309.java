// Stand-in for Minecraft's LivingEntity (intermediary class_1309).
package net.minecraft;

import java.util.UUID;

public abstract class class_1309 extends class_1297 {
    protected class_1309(class_3218 world, UUID uuid, double x, double y, double z) {
        super(world, uuid, x, y, z);
    }

    public abstract class_1799 method_6047();
}
