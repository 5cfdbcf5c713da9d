// Stand-in for Minecraft's ServerWorld (intermediary class_3218): players, entities, border; sounds and explosions printed.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.server.MinecraftServer;

public class class_3218 extends class_1937 {
    final List<class_1297> entities = new ArrayList<>();
    private final MinecraftServer server;
    private final class_5819 random = new class_5819();
    /**
     * Each world builds its own registries here, while Minecraft's worlds share the server's.
     */
    private final class_5455 registryManager = new class_5455();
    private final class_2784 border = new class_2784();
    /**
     * The spawn point is fixed here; Minecraft's comes from the world's saved properties.
     */
    private final class_2338 spawn = new class_2338(0, 64, 0);

    public class_3218(MinecraftServer server) {
        this.server = server;
    }

    public MinecraftServer getServer() {
        return this.server;
    }

    public List<class_3222> method_18456() {
        List<class_3222> players = new ArrayList<>();
        for (class_1297 entity : this.entities) {
            if (entity instanceof class_3222 player) {
                players.add(player);
            }
        }
        return players;
    }

    /** A copy, so entities may be discarded while it is walked. */
    public Iterable<class_1297> method_27909() {
        return new ArrayList<>(this.entities);
    }

    public void spawn(class_1297 entity) {
        this.entities.add(entity);
    }

    public class_5819 method_8409() {
        return this.random;
    }

    public class_5455 method_30349() {
        return this.registryManager;
    }

    public class_2784 method_8621() {
        return this.border;
    }

    public class_2338 method_43126() {
        return this.spawn;
    }

    public void method_8437(class_1297 source, double x, double y, double z, float power, class_1937.class_7867 type) {
        this.server.print("explosion at " + x + ", " + y + ", " + z + " power " + power);
    }

    public void method_43128(class_1297 source, double x, double y, double z, class_3414 sound, class_3419 category, float volume, float pitch) {
        this.server.print("sound " + sound + " at " + x + ", " + y + ", " + z + " volume " + volume + " pitch " + pitch);
    }
}
