// Stand-in for the dedicated server's console and Fabric Loader: loads the `main` entrypoint named in
// fabric.mod.json, starts the stand-in server and runs the lines read from standard input.
package net.minecraft.server;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.itemgroup.v1.FabricItemGroupEntries;
import net.fabricmc.fabric.api.itemgroup.v1.ItemGroupEvents;
import net.minecraft.class_1297;
import net.minecraft.class_1542;
import net.minecraft.class_1661;
import net.minecraft.class_1761;
import net.minecraft.class_1792;
import net.minecraft.class_1928;
import net.minecraft.class_3222;
import net.minecraft.class_5321;
import net.minecraft.class_7706;

public final class Main {
    private static final Pattern MAIN_ENTRYPOINT = Pattern.compile("\"main\"\\s*:\\s*\\[\\s*\"([^\"]+)\"");

    private Main() {
    }

    public static void main(String[] args) throws Exception {
        loadMod();
        MinecraftServer server = new MinecraftServer();
        for (class_5321<class_1761> tab : List.of(class_7706.field_40202, class_7706.field_41061)) {
            System.out.println("creative tab " + tab + ": " + creativeTab(tab));
        }
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line; (line = in.readLine()) != null; ) {
            try {
                run(server, line.trim());
            } catch (RuntimeException e) {
                System.out.println("can't use '" + line.trim() + "': " + e.getMessage());
            }
        }
    }

    /** What Fabric Loader does: creates the `main` entrypoint of fabric.mod.json and initializes it. */
    public static ModInitializer loadMod() throws Exception {
        String json;
        try (InputStream in = Main.class.getResourceAsStream("/fabric.mod.json")) {
            json = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        Matcher entrypoint = MAIN_ENTRYPOINT.matcher(json);
        if (!entrypoint.find()) {
            throw new IllegalStateException("fabric.mod.json names no main entrypoint");
        }
        // Only the first string listed under main is created, through its no-argument constructor;
        // Fabric Loader creates every listed entrypoint and also accepts object entries.
        ModInitializer mod = (ModInitializer) Class.forName(entrypoint.group(1)).getDeclaredConstructor().newInstance();
        mod.onInitialize();
        return mod;
    }

    /** Fires the creative tab's event once and gives back what the tab was given. */
    public static List<class_1792> creativeTab(class_5321<class_1761> tab) {
        FabricItemGroupEntries entries = new FabricItemGroupEntries();
        ItemGroupEvents.modifyEntriesEvent(tab).invoker().modifyEntries(entries);
        return entries.getItems();
    }

    private static void run(MinecraftServer server, String line) {
        String[] words = line.split("\\s+");
        // Minecraft's console takes commands with or without a slash, but here only lines starting
        // with / are commands; other lines are this console's own actions, such as join, tick or
        // show.
        if (line.startsWith("/")) {
            server.command(line.substring(1));
        } else if (words[0].equals("as") && words.length > 2 && words[2].startsWith("/")) {
            server.command(server.player(words[1]), line.substring(line.indexOf('/') + 1));
        } else {
            switch (words[0]) {
                case "" -> { }
                case "join" -> server.join(words[1]);
                case "leave" -> server.leave(server.player(words[1]));
                case "tick" -> {
                    for (int i = Integer.parseInt(words[1]); i > 0; i--) {
                        server.tick();
                    }
                }
                case "kill" -> server.kill(server.player(words[1]), server.player(words[2]));
                case "eat" -> server.eat(server.player(words[1]));
                case "drop" -> server.drop(server.player(words[1]));
                case "show" -> show(server.player(words[1]));
                case "world" -> world(server);
                default -> System.out.println("unknown line: " + line);
            }
        }
    }

    private static void show(class_3222 player) {
        class_1661 inventory = player.method_31548();
        System.out.println(player.method_7334().getName() + ": " + player.getGameMode() + ", fire ticks "
                + player.getFireTicks() + ", action bar \"" + player.getActionBar() + "\"");
        for (int slot = 0; slot < inventory.method_5439(); slot++) {
            if (!inventory.method_5438(slot).isEmpty()) {
                System.out.println("  slot " + slot + (slot == inventory.selectedSlot ? " (main hand)" : "")
                        + ": " + inventory.method_5438(slot));
            }
        }
    }

    private static void world(MinecraftServer server) {
        System.out.println("world border " + server.method_30002().method_8621() + ", keepInventory "
                + server.method_3767().method_20746(class_1928.field_19389).get());
        for (class_1297 entity : server.method_30002().method_27909()) {
            if (entity instanceof class_1542 item) {
                System.out.println("  item " + item.method_6983() + " at " + item.method_23317() + ", "
                        + item.method_23318() + ", " + item.method_23321());
            }
        }
    }
}
