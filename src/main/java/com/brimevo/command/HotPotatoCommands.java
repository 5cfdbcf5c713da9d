/*
 * Registers the Hot Potato commands and routes each one to the shared game singleton: a bare
 * /start, plus a /hotpotato tree with start, stop and status. Start and stop first check whether a
 * game is running and refuse with an error message when they would do nothing. A refused command
 * returns 0 and a completed one returns 1. Status reads the remaining tick count and the phase to
 * build a minutes:seconds readout.
 */
package com.brimevo.command;

import com.brimevo.game.HotPotatoGame;
import com.mojang.brigadier.CommandDispatcher;

import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.minecraft.class_124;
import net.minecraft.class_2168;
import net.minecraft.class_2170;
import net.minecraft.class_2561;
import net.minecraft.server.MinecraftServer;

public final class HotPotatoCommands {
    private HotPotatoCommands() {
    }

    public static void initialize() {
        CommandRegistrationCallback.EVENT.register((dispatcher, registryAccess, environment) -> register(dispatcher));
    }

    private static void register(CommandDispatcher<class_2168> dispatcher) {
        // Both /start and /hotpotato start reach the same handler. Each root is gated by the
        // source check with level 2, so every subcommand under /hotpotato sits behind that gate
        // too.
        dispatcher.register(class_2170.method_9247("start")
            .requires(source -> source.method_9259(2))
            .executes(context -> start(context.getSource())));

        dispatcher.register(class_2170.method_9247("hotpotato")
            .requires(source -> source.method_9259(2))
            .then(class_2170.method_9247("start")
                .executes(context -> start(context.getSource())))
            .then(class_2170.method_9247("stop")
                .executes(context -> stop(context.getSource())))
            .then(class_2170.method_9247("status")
                .executes(context -> status(context.getSource()))));
    }

    private static int start(class_2168 source) {
        MinecraftServer server = source.method_9211();
        HotPotatoGame game = HotPotatoGame.get();

        if (game.isRunning()) {
            source.method_9213(class_2561.method_43470("A Hot Potato game is already running. Use /hotpotato stop first."));
            return 0;
        }
        // This is checked here as well as inside game.start so the caller gets a reason;
        // game.start would otherwise just return false with no message.
        if (server.method_3760().method_14571().isEmpty()) {
            source.method_9213(class_2561.method_43470("No players online."));
            return 0;
        }

        // No feedback is sent here because game.start sends its own broadcast, title and sound.
        game.start(server);
        return 1;
    }

    private static int stop(class_2168 source) {
        HotPotatoGame game = HotPotatoGame.get();
        if (!game.isRunning()) {
            source.method_9213(class_2561.method_43470("No Hot Potato game is running."));
            return 0;
        }
        game.stop(source.method_9211());
        source.method_9226(() -> class_2561.method_43470("Hot Potato game stopped.").method_27692(class_124.field_1054), true);
        return 1;
    }

    private static int status(class_2168 source) {
        HotPotatoGame game = HotPotatoGame.get();
        if (!game.isRunning()) {
            source.method_9226(() -> class_2561.method_43470("No game running.").method_27692(class_124.field_1080), false);
            return 1;
        }

        // The game runs at 20 ticks per second. For example, 7,190 ticks left gives 359 seconds,
        // which is shown as 5:59.
        int totalSeconds = game.getTicksLeft() / 20;
        String clock = String.format("%d:%02d", totalSeconds / 60, totalSeconds % 60);

        String status = game.getPhase() == HotPotatoGame.Phase.PREGAME
                ? "Pre-game - first potato in " + clock + "."
                : String.format("Round %d - %s until it blows.", game.getRound(), clock);

        source.method_9226(() -> class_2561.method_43470(status).method_27692(class_124.field_1065), false);
        return 1;
    }
}
