// Stand-in for Minecraft's dedicated server: one world, its players and commands, and the host's part
// (joins, leaves, ticks, kills, eating, dropping) that fires the Fabric events.
package net.minecraft.server;

import java.util.List;
import java.util.function.Consumer;

import com.mojang.brigadier.CommandDispatcher;
import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.fabricmc.fabric.api.entity.event.v1.ServerLivingEntityEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.minecraft.class_1282;
import net.minecraft.class_1799;
import net.minecraft.class_1928;
import net.minecraft.class_2168;
import net.minecraft.class_2561;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3324;

public class MinecraftServer {
    /** Where everything the server prints goes. */
    public Consumer<String> console = System.out::println;

    private final class_3324 playerManager = new class_3324(this);
    private final class_1928 gameRules = new class_1928();
    private final class_3218 overworld = new class_3218(this);
    private final CommandDispatcher<class_2168> dispatcher = new CommandDispatcher<>();

    /** Command registration fires as the server starts, with its own dispatcher. */
    public MinecraftServer() {
        // Registry access and environment are passed as null in this stub, unlike Fabric, which
        // hands a command callback both of them.
        CommandRegistrationCallback.EVENT.invoker().register(this.dispatcher, null, null);
    }

    public class_3324 method_3760() {
        return this.playerManager;
    }

    public class_1928 method_3767() {
        return this.gameRules;
    }

    public class_3218 method_30002() {
        return this.overworld;
    }

    /**
     * Only the overworld is listed in this stub, unlike Minecraft, whose server also returns the
     * Nether and the End.
     */
    public Iterable<class_3218> method_3738() {
        return List.of(this.overworld);
    }

    public void print(String line) {
        this.console.accept(line);
    }

    private class_3222 online(String name) {
        for (class_3222 player : this.playerManager.method_14571()) {
            if (player.method_7334().getName().equals(name)) {
                return player;
            }
        }
        return null;
    }

    public class_3222 player(String name) {
        class_3222 player = online(name);
        if (player == null) {
            throw new IllegalArgumentException("No player named " + name + " is online.");
        }
        return player;
    }

    public class_3222 join(String name) {
        if (online(name) != null) {
            throw new IllegalArgumentException(name + " is already online.");
        }
        class_3222 player = new class_3222(this.overworld, name);
        this.playerManager.method_14571().add(player);
        this.overworld.spawn(player);
        return player;
    }

    /** The disconnect event fires while the player is still online. */
    public void leave(class_3222 player) {
        ServerPlayConnectionEvents.DISCONNECT.invoker().onPlayDisconnect(player.field_13987, this);
        this.playerManager.method_14571().remove(player);
        player.method_31472();
    }

    public void tick() {
        ServerTickEvents.END_SERVER_TICK.invoker().onEndTick(this);
        this.overworld.method_8621().tick();
    }

    /** The attacker hits with its main-hand item, then the victim dies. */
    public void kill(class_3222 attacker, class_3222 victim) {
        class_1799 weapon = attacker.method_6047();
        if (!weapon.isEmpty()) {
            weapon.getItem().method_7873(weapon, victim, attacker);
        }
        ServerLivingEntityEvents.AFTER_DEATH.invoker().afterDeath(victim, new class_1282(attacker));
    }

    /** The hand takes what eating gives back, unless that is the eaten stack itself. */
    public void eat(class_3222 player) {
        class_1799 food = player.method_6047();
        class_1799 result = food.isEmpty() ? food : food.getItem().method_7861(food, player.method_51469(), player);
        if (result != food) {
            player.method_31548().method_5447(player.method_31548().selectedSlot, result);
        }
    }

    public void drop(class_3222 player) {
        class_1799 stack = player.method_6047();
        player.method_31548().method_5447(player.method_31548().selectedSlot, class_1799.field_8037);
        if (!stack.isEmpty()) {
            player.method_7328(stack, false);
        }
    }

    /** A command typed at the console, by an operator. */
    public int command(String line) {
        return run(new class_2168(this, 4, this::print), line);
    }

    /** A command typed by a player who is no operator. */
    public int command(class_3222 player, String line) {
        return run(new class_2168(this, 0, player::print), line);
    }

    private int run(class_2168 source, String line) {
        try {
            return this.dispatcher.execute(line, source);
        } catch (IllegalArgumentException e) {
            source.method_9213(class_2561.method_43470(e.getMessage()));
            return 0;
        }
    }
}
