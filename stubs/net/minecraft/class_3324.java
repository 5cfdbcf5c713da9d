// Stand-in for Minecraft's PlayerManager (intermediary class_3324): the online players.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import net.minecraft.server.MinecraftServer;

public class class_3324 {
    private final MinecraftServer server;
    private final List<class_3222> players = new ArrayList<>();

    public class_3324(MinecraftServer server) {
        this.server = server;
    }

    public List<class_3222> method_14571() {
        return this.players;
    }

    public class_3222 method_14602(UUID uuid) {
        for (class_3222 player : this.players) {
            if (player.method_5667().equals(uuid)) {
                return player;
            }
        }
        return null;
    }

    /** Printed once, not once per player. */
    public void method_43514(class_2561 message, boolean overlay) {
        // overlay is ignored, so no player's action bar changes as it would in Minecraft.
        this.server.print("[broadcast] " + message);
    }
}
