// Stand-in for Minecraft's ServerCommandSource (intermediary class_2168): the console or a player.
package net.minecraft;

import java.util.function.Consumer;
import java.util.function.Supplier;

import net.minecraft.server.MinecraftServer;

public class class_2168 {
    private final MinecraftServer server;
    private final int permissionLevel;
    private final Consumer<String> output;

    public class_2168(MinecraftServer server, int permissionLevel, Consumer<String> output) {
        this.server = server;
        this.permissionLevel = permissionLevel;
        this.output = output;
    }

    public boolean method_9259(int level) {
        return this.permissionLevel >= level;
    }

    public MinecraftServer method_9211() {
        return this.server;
    }

    public void method_9213(class_2561 message) {
        this.output.accept("error: " + message);
    }

    /**
     * broadcastToOps is ignored; in Minecraft, true also sends the feedback to other operators.
     */
    public void method_9226(Supplier<class_2561> feedback, boolean broadcastToOps) {
        this.output.accept(feedback.get().toString());
    }
}
