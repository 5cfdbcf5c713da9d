// Stand-in for Minecraft's Entity (intermediary class_1297): id, world, position and fire ticks.
package net.minecraft;

import java.util.UUID;

import net.minecraft.server.MinecraftServer;

public abstract class class_1297 {
    private final UUID uuid;
    protected final class_3218 world;
    /**
     * Coordinates are final in this stub, so entities never move, unlike in Minecraft.
     */
    private final double x;
    private final double y;
    private final double z;
    private int fireTicks;

    protected class_1297(class_3218 world, UUID uuid, double x, double y, double z) {
        this.world = world;
        this.uuid = uuid;
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public UUID method_5667() {
        return this.uuid;
    }

    public double method_23317() {
        return this.x;
    }

    public double method_23318() {
        return this.y;
    }

    public double method_23321() {
        return this.z;
    }

    /** discard: the entity leaves its world. */
    public void method_31472() {
        this.world.entities.remove(this);
    }

    public MinecraftServer method_5682() {
        return this.world.getServer();
    }

    public void method_56073(int ticks) {
        this.fireTicks = ticks;
    }

    public boolean method_7325() {
        return false;
    }

    public int getFireTicks() {
        return this.fireTicks;
    }
}
