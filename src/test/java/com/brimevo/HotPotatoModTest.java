/*
 * Exercises the Hot Potato mod end to end through a scripted MinecraftServer: players join and
 * leave, commands run, ticks advance, and assertions read console lines, inventories, game modes
 * and the world border. The mod is loaded once, in a static block, while System.err is captured so
 * its load messages can be checked later. Before routing console output into the out list, each
 * test builds a new server and calls stop on the game from HotPotatoGame.get(). Helpers find the
 * holder through the game's holder UUID, count items slot by slot, and trace Lucky Potato rewards
 * by comparing held and dropped stacks before and after a meal.
 */
package com.brimevo;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.brimevo.game.HotPotatoGame;
import com.brimevo.item.ModItems;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.fabricmc.fabric.api.entity.event.v1.ServerLivingEntityEvents;
import net.minecraft.class_1282;
import net.minecraft.class_1542;
import net.minecraft.class_1661;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1928;
import net.minecraft.class_1934;
import net.minecraft.class_2960;
import net.minecraft.class_3222;
import net.minecraft.class_5321;
import net.minecraft.class_7706;
import net.minecraft.class_7923;
import net.minecraft.class_7924;
import net.minecraft.server.Main;
import net.minecraft.server.MinecraftServer;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** Drives the mod through the stand-in server, loaded once from fabric.mod.json as the console does. */
class HotPotatoModTest {
    /**
     * Everything the mod wrote to System.err while loading; the load test searches it for the
     * start hint.
     */
    private static final String LOAD_LOG;

    static {
        // The previous stream is kept so the finally block can restore it even when loading
        // throws.
        PrintStream err = System.err;
        ByteArrayOutputStream log = new ByteArrayOutputStream();
        // Autoflush pushes each write into the buffer at once, so the text is complete when
        // loading returns.
        System.setErr(new PrintStream(log, true));
        try {
            Main.loadMod();
        } catch (Exception e) {
            // A load failure breaks class initialisation, so every test in the class errors
            // instead of running against a partly loaded mod.
            throw new IllegalStateException(e);
        } finally {
            System.setErr(err);
        }
        LOAD_LOG = log.toString();
    }

    /**
     * Tests read the holder, round and fuse straight from this object rather than from console
     * text.
     */
    private final HotPotatoGame game = HotPotatoGame.get();
    private final List<String> out = new ArrayList<>();
    private MinecraftServer server;

    /**
     * The game is stopped before the console is hooked up, so anything stop prints never reaches
     * out.
     */
    @BeforeEach
    void newServerNoGame() {
        this.server = new MinecraftServer();
        this.game.stop(this.server);
        // Each console line is appended to out, and the tests filter it by prefix or content.
        this.server.console = this.out::add;
    }

    /**
     * Runs n server ticks in a row; the status test's clock shows 20 ticks make one second.
     */
    private void ticks(int n) {
        for (int i = 0; i < n; i++) {
            this.server.tick();
        }
    }

    /** Joins the players, starts and ticks out the pre-game: round 1 is running. */
    private void roundOne(String... names) {
        for (String name : names) {
            this.server.join(name);
        }
        // Start must return 1; once PREGAME_TICKS have passed, the first potato has been handed
        // out and round 1 is running.
        assertEquals(1, this.server.command("start"));
        ticks(HotPotatoGame.PREGAME_TICKS);
    }

    /**
     * Resolves the game's holder UUID to a player through the server's player list.
     */
    private class_3222 holder() {
        return this.server.method_3760().method_14602(this.game.getHolder());
    }

    /**
     * Gives the first listed player whose UUID is not the holder's; orElseThrow fails the test
     * when no such player is online.
     */
    private class_3222 notHolder() {
        return this.server.method_3760().method_14571().stream()
                .filter(p -> !p.method_5667().equals(this.game.getHolder())).findFirst().orElseThrow();
    }

    /**
     * Compares the border's text, size and target included, before and after 20 ticks; a border
     * still moving would change its size.
     */
    private void assertBorderHeld() {
        String border = this.server.method_30002().method_8621().toString();
        ticks(20);
        assertEquals(border, this.server.method_30002().method_8621().toString());
    }

    /**
     * Lists every slot, empty ones included, so callers can count per slot.
     */
    private static List<class_1799> slots(class_3222 player) {
        List<class_1799> slots = new ArrayList<>();
        for (int slot = 0; slot < player.method_31548().method_5439(); slot++) {
            slots.add(player.method_31548().method_5438(slot));
        }
        return slots;
    }

    /**
     * Counts slots that hold the item, not items: one stack of three counts as 1.
     */
    private static int count(class_3222 player, class_1792 item) {
        return (int) slots(player).stream().filter(stack -> stack.method_31574(item)).count();
    }

    /**
     * Looks the item up in the item registry under the hotpotato namespace; orElseThrow fails the
     * test when that id was never registered.
     */
    private static class_1792 registered(String name) {
        return class_7923.field_41178.method_46746(class_5321.method_29179(class_7924.field_41197,
                class_2960.method_60655("hotpotato", name))).orElseThrow().comp_349();
    }

    // ---- one test a job ----

    @Test
    void modLoadRegistersItemsTabsAndLogs() {
        assertSame(ModItems.HOT_POTATO, registered("hot_potato"));
        assertSame(ModItems.LUCKY_POTATO, registered("lucky_potato"));
        // Each item must be the only entry its creative tab receives.
        assertEquals(List.of(ModItems.HOT_POTATO), Main.creativeTab(class_7706.field_40202));
        assertEquals(List.of(ModItems.LUCKY_POTATO), Main.creativeTab(class_7706.field_41061));
        // The captured log is the failure message, so a miss prints everything the mod logged.
        assertTrue(LOAD_LOG.contains("Hot Potato loaded. Run /start to begin."), LOAD_LOG);
    }

    @Test
    void startResetsPlayersAndWorld() {
        class_3222 alice = this.server.join("alice");
        // Game mode field_9219 and a Hot Potato are set up first, so start has something to reset.
        alice.method_7336(class_1934.field_9219);
        alice.method_7270(new class_1799(ModItems.HOT_POTATO));

        assertEquals(1, this.server.command("start"));

        assertTrue(this.game.isRunning());
        assertEquals(class_1934.field_9215, alice.getGameMode());
        assertEquals(0, count(alice, ModItems.HOT_POTATO));
        assertTrue(this.server.method_3767().method_20746(class_1928.field_19389).get());
        assertEquals("centre 0.5, 0.5 size 1000.0 target 50.0", this.server.method_30002().method_8621().toString());
        assertTrue(this.out.contains("[broadcast] The game has begun! The Hot Potato will be distributed in 10 minutes..."));
        assertTrue(this.out.contains("[alice] title: HOT POTATO"));
        assertTrue(this.out.contains("sound minecraft:entity.ender_dragon.growl at 0.0, 64.0, 0.0 volume 1.0 pitch 1.0"));
    }

    @Test
    void stopClearsPotatoesRestoresEliminatedAndHoldsBorder() {
        roundOne("alice", "bob", "carol");
        class_3222 first = holder();
        // 12000 ticks is the whole round 1 fuse, as the fuse test shows, so the first holder has
        // been eliminated by now.
        ticks(12000);
        assertEquals(class_1934.field_9219, first.getGameMode());

        // The hotpotato stop command returns 1 when a game was running.
        assertEquals(1, this.server.command("hotpotato stop"));

        assertFalse(this.game.isRunning());
        assertEquals(class_1934.field_9215, first.getGameMode());
        for (class_3222 player : this.server.method_3760().method_14571()) {
            assertEquals(0, count(player, ModItems.HOT_POTATO));
            assertEquals("", player.getActionBar().toString());
        }
        // Equal size and target mean the border stopped where it was rather than jumping back to
        // its start.
        assertEquals("centre 0.5, 0.5 size 620.0 target 620.0", this.server.method_30002().method_8621().toString());
        assertTrue(this.out.contains("Hot Potato game stopped."));
    }

    @Test
    void statusGivesPregameThenRoundClock() {
        // Asked before anyone joins, so the first status reply is the no-game line.
        this.server.command("hotpotato status");
        this.server.join("alice");
        this.server.command("hotpotato start");
        // 1260 ticks is 63 seconds into the ten-minute pre-game: 10:00 minus 1:03 gives 8:57.
        ticks(1260);
        this.server.command("hotpotato status");
        // This lands 4740 ticks, 237 seconds, into round 1: 10:00 minus 3:57 gives 6:03.
        ticks(HotPotatoGame.PREGAME_TICKS - 1260 + 4740);
        this.server.command("hotpotato status");

        // The prefix filter drops broadcasts, titles and sounds, leaving the three status replies
        // in order.
        assertEquals(List.of("No game running.", "Pre-game - first potato in 8:57.", "Round 1 - 6:03 until it blows."),
                this.out.stream().filter(line -> line.startsWith("No game") || line.startsWith("Pre-game") || line.startsWith("Round")).toList());
    }

    @Test
    void loopHandsOutPotatoUpdatesBarsAndSweepsDroppedOnes() {
        roundOne("alice", "bob");
        class_3222 holder = holder();
        assertEquals(1, count(holder, ModItems.HOT_POTATO));
        assertTrue(this.out.contains("[broadcast] A Player has received the Hot Potato, they have 10 minutes to pass it on..."));
        assertTrue(this.out.contains("sound minecraft:block.note_block.pling at 0.0, 64.0, 0.0 volume 1.0 pitch 1.85"));

        // After four ticks both bars show 9:59, but the holder's text differs from the other
        // player's.
        ticks(4);
        assertEquals("YOU HAVE THE HOT POTATO  9:59", holder.getActionBar().toString());
        assertEquals("Hot Potato 9:59", notHolder().getActionBar().toString());

        // Dropping takes the potato out of the inventory; within 40 ticks it must be back and no
        // item entity may remain.
        this.server.drop(holder);
        assertEquals(0, count(holder, ModItems.HOT_POTATO));
        ticks(40);
        assertEquals(1, count(holder, ModItems.HOT_POTATO));
        assertEquals(0, lying(), "a dropped potato is left in the world");
    }

    @Test
    void holderKillWithPotatoPassesItAndFuseCarriesOver() {
        roundOne("alice", "bob");
        class_3222 killer = holder();
        class_3222 victim = notHolder();
        // After 100 ticks the fuse is below its start, so an equal value after the kill proves it
        // was carried over, not reset.
        ticks(100);
        int fuse = this.game.getTicksLeft();

        this.server.kill(killer, victim);

        assertEquals(victim.method_5667(), this.game.getHolder());
        assertEquals(fuse, this.game.getTicksLeft());
        assertEquals(0, count(killer, ModItems.HOT_POTATO));
        // The killer is paid with one Lucky Potato after giving up the Hot Potato.
        assertEquals(1, count(killer, ModItems.LUCKY_POTATO));
        assertTrue(this.out.contains("[broadcast] Hot Potato has been passed on..."));
        // The potato reaches the victim's inventory within 10 ticks, not at the moment of the
        // kill.
        ticks(10);
        assertEquals(1, count(victim, ModItems.HOT_POTATO));
    }

    @Test
    void holderLeavingHandsPotatoToAnotherSurvivor() {
        roundOne("alice", "bob");
        class_3222 leaving = holder();
        class_3222 staying = notHolder();

        // With two players there is exactly one survivor left to receive the potato.
        this.server.leave(leaving);

        assertEquals(staying.method_5667(), this.game.getHolder());
        assertEquals(1, count(staying, ModItems.HOT_POTATO));
        assertTrue(this.out.contains("[broadcast] The Hot Potato holder left - it has been handed to someone else..."));
    }

    @Test
    void fuseOutBlowsUpHolderAndLastOneWins() {
        roundOne("alice", "bob");
        class_3222 holder = holder();
        class_3222 winner = notHolder();

        // One full fuse with two players eliminates the holder and leaves a single winner, which
        // ends the game.
        ticks(12000);

        assertFalse(this.game.isRunning());
        assertTrue(this.out.contains("explosion at 0.0, 64.0, 0.0 power 8.0"));
        assertTrue(this.out.contains("[broadcast] " + holder.method_7334().getName() + " was eliminated by the Hot Potato!"));
        assertTrue(this.out.contains("[broadcast] " + winner.method_7334().getName() + " WINS!"));
        // The game is over: the eliminated player is back in survival and the border is held.
        assertEquals(class_1934.field_9215, holder.getGameMode());
        assertBorderHeld();
    }

    @Test
    void everyoneLeavingInPregameEndsTheGameAndHoldsTheBorder() {
        this.server.join("alice");
        this.server.command("start");
        // Alice leaves during the pre-game, so when it runs out nobody is online to receive the
        // potato.
        this.server.leave(this.server.player("alice"));

        ticks(HotPotatoGame.PREGAME_TICKS);

        assertFalse(this.game.isRunning());
        assertBorderHeld();
    }

    @Test
    void hotPotatoHitSetsTargetOnFire() {
        // No game is running here, yet the hit still burns: the potato in the selected slot 0 is
        // the main-hand item.
        class_3222 alice = this.server.join("alice");
        class_3222 bob = this.server.join("bob");
        alice.method_7270(new class_1799(ModItems.HOT_POTATO));

        this.server.kill(alice, bob);

        // A kill with a Hot Potato in hand must set 100 fire ticks on the target.
        assertEquals(100, bob.getFireTicks());
    }

    @Test
    void eatingLuckyPotatoGrantsCountedLootAndSound() {
        class_3222 alice = this.server.join("alice");
        alice.method_7270(new class_1799(ModItems.LUCKY_POTATO));

        int granted = eatAndCount(alice);

        assertEquals(0, count(alice, ModItems.LUCKY_POTATO));
        assertTrue(granted >= 2);
        assertTrue(this.out.contains("sound minecraft:ui.toast.challenge_complete at 0.0, 64.0, 0.0 volume 1.0 pitch 1.0"));
    }

    @Test
    void lootThatDoesNotFitIsDropped() {
        class_3222 alice = this.server.join("alice");
        alice.method_7270(new class_1799(ModItems.LUCKY_POTATO));
        // Every slot after the Lucky Potato's is filled, so rewards that find no slot must be
        // dropped, and heldAndLying still counts them.
        for (int slot = 1; slot < alice.method_31548().method_5439(); slot++) {
            alice.method_7270(new class_1799(ModItems.HOT_POTATO));
        }

        assertTrue(eatAndCount(alice) >= 2);
    }

    /** Item stacks lying in the world. */
    private long lying() {
        // Counts every dropped stack in the overworld, whoever dropped it.
        long lying = 0;
        for (Object entity : this.server.method_30002().method_27909()) {
            lying += entity instanceof class_1542 ? 1 : 0;
        }
        return lying;
    }

    /** Stacks the player holds plus item stacks lying in the world. */
    private long heldAndLying(class_3222 player) {
        // The total stays the same wherever a reward ends up, whether in a slot or dropped in the
        // world.
        return lying() + slots(player).stream().filter(stack -> !stack.isEmpty()).count();
    }

    /** Eats the Lucky Potato in the main hand and checks the message counts the stacks added. */
    private int eatAndCount(class_3222 player) {
        // Taken while the Lucky Potato is still in hand, so it counts once here.
        long before = heldAndLying(player);
        this.server.eat(player);
        String prefix = "[" + player.method_7334().getName() + "] The Lucky Potato granted you ";
        // Accepts both "item" and "items" and captures the number the mod reports.
        Matcher message = Pattern.compile(Pattern.quote(prefix) + "(\\d+) items?!")
                .matcher(this.out.stream().filter(line -> line.startsWith(prefix)).findFirst().orElseThrow());
        assertTrue(message.matches());
        int granted = Integer.parseInt(message.group(1));
        // Eating empties the Lucky Potato's slot and each reward adds one stack, e.g. 1 stack
        // before and 3 granted gives 3 after.
        assertEquals(before - 1 + granted, heldAndLying(player));
        return granted;
    }

    // ---- the rules the jobs rest on ----

    @Test
    void fuseDropsByTierAndOnlyThenGetsHotter() {
        // Six players allow five eliminations, so five full rounds run before one player is left.
        roundOne("a", "b", "c", "d", "e", "f");
        List<Integer> fuses = new ArrayList<>();
        for (int round = 1; round <= 5; round++) {
            assertEquals(round, this.game.getRound());
            fuses.add(this.game.getTicksLeft());
            // Ticking exactly the remaining fuse ends the round, and the next round's fuse is read
            // at its start.
            ticks(this.game.getTicksLeft());
        }

        // Rounds 1 and 2 get 12000 ticks (10 minutes), rounds 3 and 4 get 7200 (6 minutes), round
        // 5 gets 3600 (3 minutes); a message comes only at the two drops.
        assertEquals(List.of(12000, 12000, 7200, 7200, 3600), fuses);
        assertEquals(List.of("[broadcast] The potato is getting hotter - the timer is down to 6 minutes!",
                        "[broadcast] The potato is getting hotter - the timer is down to 3 minutes!"),
                this.out.stream().filter(line -> line.contains("getting hotter")).toList());
    }

    @Test
    void commandsAreRefusedWithAMessage() {
        // Nobody is online yet, so start is refused and returns 0.
        assertEquals(0, this.server.command("start"));
        class_3222 bob = this.server.join("bob");
        assertEquals(0, this.server.command("hotpotato stop"));
        // A player source is refused as an unknown command, as the error text expected below
        // shows.
        assertEquals(0, this.server.command(bob, "start"));
        assertFalse(this.game.isRunning());
        assertEquals(1, this.server.command("start"));
        assertEquals(0, this.server.command("hotpotato start"));

        assertEquals(List.of("error: No players online.", "error: No Hot Potato game is running.",
                        "[bob] error: Unknown or incomplete command: start",
                        "error: A Hot Potato game is already running. Use /hotpotato stop first."),
                this.out.stream().filter(line -> line.contains("error: ")).toList());
    }

    @Test
    void killsThatMustNotPassThePotato() {
        roundOne("alice", "bob", "carol");
        class_3222 holder = holder();
        class_3222 other = notHolder();
        class_3222 third = this.server.method_3760().method_14571().stream()
                .filter(p -> p != holder && p != other).findFirst().orElseThrow();

        // Three kills must leave the holder unchanged: a non-holder killing with a potato, the
        // holder killing with slot 1 selected rather than the potato's slot 0, and a death with no
        // attacker.
        other.method_7270(new class_1799(ModItems.HOT_POTATO));
        this.server.kill(other, third);
        class_1661 inventory = holder.method_31548();
        inventory.selectedSlot = 1;
        this.server.kill(holder, other);
        inventory.selectedSlot = 0;
        // Fired directly with a null attacker; the game must ignore it.
        ServerLivingEntityEvents.AFTER_DEATH.invoker().afterDeath(other, new class_1282(null));
        assertEquals(holder.method_5667(), this.game.getHolder());

        // Once the first fuse runs out, a different player holds the potato; killing the
        // eliminated player must not hand it back.
        ticks(this.game.getTicksLeft());
        class_3222 next = holder();
        assertNotEquals(holder, next);
        this.server.kill(next, holder);
        assertEquals(next.method_5667(), this.game.getHolder());
        // None of the kills may count as a pass.
        assertFalse(this.out.contains("[broadcast] Hot Potato has been passed on..."));
    }

    @Test
    void holderKeepsExactlyOnePotatoAndOthersNone() {
        roundOne("alice", "bob");
        class_3222 holder = holder();
        class_3222 other = notHolder();
        // Extra potatoes are trimmed within 10 ticks: the holder keeps one and the other player
        // none.
        holder.method_7270(new class_1799(ModItems.HOT_POTATO));
        holder.method_7270(new class_1799(ModItems.HOT_POTATO));
        other.method_7270(new class_1799(ModItems.HOT_POTATO));

        ticks(10);

        assertEquals(1, count(holder, ModItems.HOT_POTATO));
        assertEquals(0, count(other, ModItems.HOT_POTATO));
    }

    @Test
    void offlineHolderIsEliminatedAndNobodySurvives() {
        // A lone player who leaves stays recorded as holder while offline.
        roundOne("alice");
        this.server.leave(holder());
        assertTrue(this.game.getHolder() != null);

        // When the fuse runs out, the offline holder is still eliminated, leaving no survivor.
        ticks(12000);

        assertTrue(this.out.contains("[broadcast] The Hot Potato holder was eliminated!"));
        assertTrue(this.out.contains("[broadcast] NOBODY SURVIVED"));
        assertFalse(this.game.isRunning());
    }

    @Test
    void everyMealGrantsAtLeastTwoCountedStacksSomeEnchanted() {
        boolean enchanted = false;
        // A fresh player each time keeps meals apart; across 40 meals at least one reward must
        // come enchanted.
        for (int meal = 0; meal < 40; meal++) {
            class_3222 player = this.server.join("p" + meal);
            player.method_7270(new class_1799(ModItems.LUCKY_POTATO));
            assertTrue(eatAndCount(player) >= 2);
            enchanted |= slots(player).stream().anyMatch(stack -> !stack.getEnchantments().isEmpty());
        }
        assertTrue(enchanted, "no reward came enchanted");
    }
}
