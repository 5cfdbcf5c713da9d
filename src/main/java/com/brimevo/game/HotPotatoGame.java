/*
 * Runs one server-wide Hot Potato match in a single shared instance that the server tick, the
 * death and disconnect events and the commands all call into. start arms a pre-game countdown, and
 * tick decrements ticksLeft each tick. When ticksLeft reaches zero, tick either begins round one
 * or detonates the holder, and detonate then either begins the next round or ends the match
 * through declareWinner and stop. The holder is tracked only as a UUID, and inventories are
 * brought in line with it on a timer by enforcePotatoOwnership rather than at the moment it
 * changes. Eliminated UUIDs stay in their set until stop, and survivors means online players not
 * in that set.
 */
package com.brimevo.game;

import com.brimevo.item.ModItems;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;

import net.minecraft.class_124;
import net.minecraft.class_1282;
import net.minecraft.class_1297;
import net.minecraft.class_1542;
import net.minecraft.class_1799;
import net.minecraft.class_1928;
import net.minecraft.class_1934;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2561;
import net.minecraft.class_2784;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3414;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_5903;
import net.minecraft.class_5904;
import net.minecraft.class_5905;
import net.minecraft.server.MinecraftServer;

/**
 * Server-wide Hot Potato game. Singleton, ticked once per server tick.
 *
 * Flow: from {@code /start} there is a 10 minute pre-game, then the game runs
 * in rounds. The potato starts with the 10 minute timer (first two
 * rounds), drops to 6 minutes, and bottoms out at 3 minutes from round five
 * on. The holder passes it by killing another player; the timer carries over.
 * When the timer hits zero the holder is eliminated. Last player standing
 * wins.
 */
public final class HotPotatoGame {
    /**
     * The instance is created at class load and the constructor is private, so every caller shares
     * this state and only one match exists at a time.
     */
    private static final HotPotatoGame INSTANCE = new HotPotatoGame();

    public static HotPotatoGame get() {
        return INSTANCE;
    }

    // ------------------------------------------------------------------
    // Configuration
    // ------------------------------------------------------------------

    public static final int PREGAME_MINUTES = 10;
    /**
     * This is 12,000 ticks at 20 ticks per second. The start messages spell out the same 10
     * minutes as literal text.
     */
    public static final int PREGAME_TICKS = PREGAME_MINUTES * 60 * 20;

    /** Round timers: 10 min for the first two rounds, then 6 min, then 3 min. */
    public static final int ROUND_MINUTES_OPENING = 10;
    public static final int ROUND_MINUTES_MIDGAME = 6;
    public static final int ROUND_MINUTES_ENDGAME = 3;
    public static final int ROUNDS_PER_STEP = 2;

    /**
     * Round numbers start at 1. With ROUNDS_PER_STEP of 2, rounds 1-2 give 10 minutes, rounds 3-4
     * give 6, and round 5 onward gives 3. Round 0 would also give 10, which is why beginRound
     * treats round 0 separately.
     */
    public static int roundMinutes(int round) {
        if (round <= ROUNDS_PER_STEP) return ROUND_MINUTES_OPENING;
        if (round <= ROUNDS_PER_STEP * 2) return ROUND_MINUTES_MIDGAME;
        return ROUND_MINUTES_ENDGAME;
    }

    public static final double BORDER_START_SIZE = 1000.0;
    public static final double BORDER_END_SIZE = 50.0;
    /** The border hits its final size 50 minutes after /start. */
    public static final int BORDER_SHRINK_MINUTES = 50;
    /**
     * The value is widened to long before multiplying. 50 minutes is 3,000,000 ms, counted from
     * start, so the 10-minute pre-game uses part of it.
     */
    public static final long BORDER_SHRINK_MILLIS =
            (long) BORDER_SHRINK_MINUTES * 60 * 1000;

    private static final float EXPLOSION_POWER = 8.0f;

    private static final int ENFORCE_INTERVAL = 10;    // ticks between holder checks
    private static final int ACTION_BAR_INTERVAL = 4;  // ticks between action bar updates
    /**
     * Sweeps only happen inside the enforcement pass, which runs on every 10th tick. Because 40 is
     * a multiple of 10, a sweep lands on every 40th tick.
     */
    private static final int SWEEP_INTERVAL = 40;      // ticks between dropped-potato sweeps

    // ------------------------------------------------------------------
    // State
    // ------------------------------------------------------------------

    public enum Phase { PREGAME, ACTIVE }

    /**
     * Every entry point checks this flag first: tick and both event handlers return early while it
     * is false.
     */
    private boolean running;
    private Phase phase = Phase.PREGAME;
    /**
     * Counts down once per tick in both phases. Reaching 0 triggers either the move to round one
     * or a detonation in tick.
     */
    private int ticksLeft;
    /**
     * Null during pre-game, between a detonation and the next round, and after stop. It can name a
     * player who is no longer online.
     */
    private UUID holder;
    /**
     * Cleared only in start and stop, so it collects the holder's UUID at each detonation for the
     * whole match.
     */
    private final Set<UUID> eliminated = new HashSet<>();
    /**
     * Stays 0 during pre-game. beginRound increments it before choosing the timer, so the first
     * round is 1.
     */
    private int round;
    /**
     * Only drives the interval checks in tick; it is not the countdown.
     */
    private int tickCounter;
    /**
     * Holds the last whole second processed so the same second is not announced twice. It is reset
     * to -1 whenever ticksLeft is re-armed.
     */
    private int lastSecondAnnounced = -1;

    private HotPotatoGame() {
    }

    public boolean isRunning() {
        return this.running;
    }

    public Phase getPhase() {
        return this.phase;
    }

    public int getTicksLeft() {
        return this.ticksLeft;
    }

    public int getRound() {
        return this.round;
    }

    public UUID getHolder() {
        return this.holder;
    }

    // ------------------------------------------------------------------
    // Lifecycle
    // ------------------------------------------------------------------

    /** Starts a new game: resets players, sets up the world border, arms the pre-game timer. */
    public boolean start(MinecraftServer server) {
        // Returns false without changing any state if a match is running or nobody is online,
        // mirroring the checks the start command makes first.
        if (this.running) {
            return false;
        }
        List<class_3222> players = server.method_3760().method_14571();
        if (players.isEmpty()) {
            return false;
        }

        this.running = true;
        this.phase = Phase.PREGAME;
        this.round = 0;
        this.tickCounter = 0;
        this.holder = null;
        this.ticksLeft = PREGAME_TICKS;
        this.lastSecondAnnounced = -1;
        this.eliminated.clear();

        // Turns the keepInventory game rule on before players are reset.
        server.method_3767()
                .method_20746(class_1928.field_19389)
                .method_20758(true, server);

        // Every online player, including anyone eliminated in an earlier match, is set to the same
        // game mode that stop restores and stripped of leftover potatoes. Players who join later
        // are not reset.
        for (class_3222 player : players) {
            player.method_7336(class_1934.field_9215);
            clearHotPotatoes(player);
        }
        setUpWorldBorder(server);

        broadcast(server, class_2561.method_43470("The game has begun! The Hot Potato will be distributed in 10 minutes...")
                .method_27695(class_124.field_1065, class_124.field_1067));
        sendTitle(server,
                class_2561.method_43470("HOT POTATO").method_27695(class_124.field_1065, class_124.field_1067),
                class_2561.method_43470("First potato in 10 minutes - gear up").method_27692(class_124.field_1054));
        playToEveryone(server, class_3417.field_14671, 1.0f, 1.0f);
        return true;
    }

    /** Stops the game, restoring eliminated players' game mode and resetting the world border. */
    public void stop(MinecraftServer server) {
        if (!this.running) {
            return;
        }
        // running is cleared first, so any tick, death or disconnect that arrives afterwards sees
        // the game as stopped.
        this.running = false;
        this.holder = null;
        this.ticksLeft = 0;

        for (class_3222 player : server.method_3760().method_14571()) {
            clearHotPotatoes(player);
            // Clear the action bar.
            player.method_7353(class_2561.method_43473(), true);
            // Every online player loses any potato still carried, but only eliminated players get
            // their game mode changed back.
            if (this.eliminated.contains(player.method_5667())) {
                player.method_7336(class_1934.field_9215);
            }
        }
        this.eliminated.clear();

        class_2784 border = server.method_30002().method_8621();
        // Writes the border's current size back as a fixed size, which ends the shrink started in
        // setUpWorldBorder at whatever size it has reached.
        border.method_11969(border.method_11965());
    }

    /** Picks a starter holder and begins a new round. */
    private void beginRound(MinecraftServer server) {
        // Read before round is incremented: 0 for the first round, otherwise the previous round's
        // minutes. It decides the 'hotter' notice below.
        int previousRoundMinutes = this.round == 0 ? 0 : roundMinutes(this.round);
        this.round++;
        this.phase = Phase.ACTIVE;
        // For example, round 3 gives 6 * 60 * 20 = 7,200 ticks.
        this.ticksLeft = roundMinutes(this.round) * 60 * 20;
        this.lastSecondAnnounced = -1;

        List<class_3222> survivors = survivors(server);
        // The round number and timer are already advanced at this point. If nobody is left online,
        // the match is stopped instead.
        if (survivors.isEmpty()) {
            stop(server);
            return;
        }

        // Picks a random index below the survivor count using the overworld's random source.
        class_3222 starter = survivors.get(server.method_30002().method_8409().method_43048(survivors.size()));
        this.holder = starter.method_5667();
        giveHotPotato(starter);

        // This is true only when the new timer is shorter than the last one: round 2 (10 min) to
        // round 3 (6 min), and round 4 (6) to round 5 (3). The first round and equal-length rounds
        // skip the notice.
        if (previousRoundMinutes > 0 && this.ticksLeft < previousRoundMinutes * 60 * 20) {
            broadcast(server, class_2561.method_43470("The potato is getting hotter - the timer is down to "
                    + roundMinutes(this.round) + " minutes!")
                    .method_27695(class_124.field_1061, class_124.field_1067));
        }
        broadcast(server, class_2561.method_43470("A Player has received the Hot Potato, they have "
                + roundMinutes(this.round) + " minutes to pass it on...")
                .method_27695(class_124.field_1065, class_124.field_1067));
        starter.method_7353(class_2561.method_43470("You have the Hot Potato! Kill another player with it to pass it on.")
                .method_27695(class_124.field_1061, class_124.field_1067), false);
        sendTitle(server,
                class_2561.method_43470("HOT POTATO").method_27695(class_124.field_1065, class_124.field_1067),
                class_2561.method_43470("Round " + this.round + " - " + roundMinutes(this.round) + " minutes").method_27692(class_124.field_1054));
        playToEveryone(server, class_3417.field_14671, 1.0f, 1.0f);
    }

    /**
     * The order of steps matters. Ownership is enforced, then the timer drops and may announce,
     * then action bars show the new value, and only then is a zero timer acted on. As a result,
     * the transition happens on the same tick the timer reaches 0.
     */
    public void tick(MinecraftServer server) {
        if (!this.running) {
            return;
        }
        this.tickCounter++;

        if (this.phase == Phase.ACTIVE && this.tickCounter % ENFORCE_INTERVAL == 0) {
            enforcePotatoOwnership(server);
        }

        if (this.ticksLeft > 0) {
            this.ticksLeft--;
            announceCountdown(server);
        }

        if (this.tickCounter % ACTION_BAR_INTERVAL == 0) {
            updateActionBars(server);
        }

        // In pre-game this starts round 1; in the active phase it eliminates the holder. Either
        // path re-arms ticksLeft or stops the game, so it fires once per expiry.
        if (this.ticksLeft <= 0) {
            if (this.phase == Phase.PREGAME) {
                beginRound(server);
            } else {
                detonate(server);
            }
        }
    }

    // ------------------------------------------------------------------
    // Per-tick behaviour
    // ------------------------------------------------------------------

    private void announceCountdown(MinecraftServer server) {
        // Acts only on exact second boundaries, where ticksLeft is a multiple of 20, and only once
        // for each second value.
        int seconds = this.ticksLeft / 20;
        if (seconds == this.lastSecondAnnounced || this.ticksLeft % 20 != 0) {
            return;
        }
        this.lastSecondAnnounced = seconds;

        if (seconds > 0 && seconds <= 10) {
            // Pitch climbs by 0.15 per second: 10 seconds left gives 0.5, and 1 second left gives
            // 0.5 + 9 * 0.15 = 1.85. Zero seconds plays nothing.
            float pitch = 0.5f + (10 - seconds) * 0.15f;
            playToEveryone(server, class_3417.field_14622.comp_349(), 1.0f, pitch);
        } else if (seconds > 0 && seconds % 60 == 0) {
            playToEveryone(server, class_3417.field_14793.comp_349(), 0.7f, 1.0f);
        }
    }

    private void updateActionBars(MinecraftServer server) {
        // For example, 1,250 ticks is 62 seconds, shown as 1:02. At 30 seconds or less the clock
        // takes the first colour, at 60 or less the second, and otherwise the third.
        int totalSeconds = Math.max(0, this.ticksLeft / 20);
        int minutes = totalSeconds / 60;
        int seconds = totalSeconds % 60;
        String clock = String.format("%d:%02d", minutes, seconds);
        class_124 clockColor = totalSeconds <= 30
                ? class_124.field_1061 : totalSeconds <= 60 ? class_124.field_1054 : class_124.field_1065;

        if (this.phase == Phase.PREGAME) {
            // During pre-game every player gets the same bar, sent with the true flag that stop
            // also uses to clear the bar.
            class_2561 pregame = class_2561.method_43470("Hot Potato drops in ").method_27692(class_124.field_1054)
                    .method_10852(class_2561.method_43470(clock).method_27695(clockColor, class_124.field_1067));
            for (class_3222 player : server.method_3760().method_14571()) {
                player.method_7353(pregame, true);
            }
            return;
        }

        class_2561 forEveryone = class_2561.method_43470("Hot Potato ").method_27692(class_124.field_1065)
                .method_10852(class_2561.method_43470(clock).method_27695(clockColor, class_124.field_1067));
        class_2561 forHolder = class_2561.method_43470("YOU HAVE THE HOT POTATO  ").method_27695(class_124.field_1061, class_124.field_1067)
                .method_10852(class_2561.method_43470(clock).method_27695(clockColor, class_124.field_1067));

        for (class_3222 player : server.method_3760().method_14571()) {
            // The holder is matched by UUID, so while holder is null everyone gets the shared bar.
            player.method_7353(player.method_5667().equals(this.holder) ? forHolder : forEveryone, true);
        }
    }

    /**
     * Runs every 10 ticks in the active phase and does nothing while holder is null. This pass is
     * what gives a new holder a potato after a pass, since onPlayerDeath only clears the killer
     * and moves the UUID.
     */
    private void enforcePotatoOwnership(MinecraftServer server) {
        if (this.holder == null) {
            return;
        }
        class_3222 holderPlayer = server.method_3760().method_14602(this.holder);

        for (class_3222 player : server.method_3760().method_14571()) {
            // Eliminated players lose any potato and are put back into the game mode detonate
            // gives them, so they stay out of play if their mode was changed.
            if (this.eliminated.contains(player.method_5667())) {
                clearHotPotatoes(player);
                if (!player.method_7325()) {
                    player.method_7336(class_1934.field_9219);
                }
                continue;
            }
            if (!player.method_5667().equals(this.holder)) {
                clearHotPotatoes(player);
            }
        }

        // holderPlayer is null when the holder is offline, and an eliminated holder is never
        // topped up.
        if (holderPlayer != null && !this.eliminated.contains(this.holder)) {
            // Keep exactly one potato in the holder's inventory.
            int found = 0;
            // The first potato found is kept and each later one is emptied, so a holder with three
            // ends with one. A holder with none is given a fresh one below.
            for (int slot = 0; slot < holderPlayer.method_31548().method_5439(); slot++) {
                if (holderPlayer.method_31548().method_5438(slot).method_31574(ModItems.HOT_POTATO)) {
                    found++;
                    if (found > 1) {
                        holderPlayer.method_31548().method_5447(slot, class_1799.field_8037);
                    }
                }
            }
            if (found == 0) {
                giveHotPotato(holderPlayer);
            }
        }

        // Removes dropped Hot Potato item entities so a thrown potato cannot linger. Worlds with
        // no players in them are skipped.
        if (this.tickCounter % SWEEP_INTERVAL == 0) {
            for (class_3218 world : server.method_3738()) {
                if (world.method_18456().isEmpty()) {
                    continue;
                }
                for (class_1297 entity : world.method_27909()) {
                    if (entity instanceof class_1542 item && item.method_6983().method_31574(ModItems.HOT_POTATO)) {
                        item.method_31472();
                    }
                }
            }
        }
    }

    /** Passes the potato to the victim when the holder kills them with it. */
    public void onPlayerDeath(class_3222 victim, class_1282 source) {
        // A pass needs all of these: a running game with a holder, a player killer who is the
        // holder, a victim who is neither the killer nor eliminated, and the killer holding the
        // Hot Potato. Any other death leaves the holder unchanged.
        if (!this.running || this.holder == null) {
            return;
        }
        if (!(source.method_5529() instanceof class_3222 killer)) {
            return;
        }
        if (!killer.method_5667().equals(this.holder)) {
            return;
        }
        if (killer.method_5667().equals(victim.method_5667()) || this.eliminated.contains(victim.method_5667())) {
            return;
        }
        if (!killer.method_6047().method_31574(ModItems.HOT_POTATO)) {
            return;
        }

        MinecraftServer server = killer.method_5682();
        if (server == null) {
            return;
        }

        // The killer's potatoes are removed at once, but the victim gets none here; the next
        // enforcement pass, within 10 ticks, sees the new holder without a potato and gives one.
        // ticksLeft is untouched, so the timer carries over.
        clearHotPotatoes(killer);
        this.holder = victim.method_5667();

        broadcast(server, class_2561.method_43470("Hot Potato has been passed on...")
                .method_27695(class_124.field_1065, class_124.field_1067));

        // Each successful pass gives the killer one Lucky Potato.
        killer.method_7270(new class_1799(ModItems.LUCKY_POTATO));
        killer.method_7353(class_2561.method_43470("You passed the potato on! Eat your Lucky Potato for a reward.")
                .method_27692(class_124.field_1060), false);

        playToEveryone(server, class_3417.field_15152.comp_349(), 0.6f, 1.6f);
    }

    /** If the holder leaves, hands the potato to another random survivor. */
    public void onPlayerDisconnect(class_3222 player) {
        // Only the holder's departure needs handling, because survivors is rebuilt from the online
        // list each time it is used.
        if (!this.running || this.holder == null || !player.method_5667().equals(this.holder)) {
            return;
        }
        MinecraftServer server = player.method_5682();
        if (server == null) {
            return;
        }

        List<class_3222> candidates = new ArrayList<>(survivors(server));
        // Removed by UUID so the departing holder can never be chosen as the next holder.
        candidates.removeIf(p -> p.method_5667().equals(player.method_5667()));
        // If no one else is left, holder keeps the departed UUID. When the timer runs out,
        // detonate eliminates that UUID without an explosion.
        if (candidates.isEmpty()) {
            return;
        }

        class_3222 next = candidates.get(server.method_30002().method_8409().method_43048(candidates.size()));
        this.holder = next.method_5667();
        giveHotPotato(next);
        broadcast(server, class_2561.method_43470("The Hot Potato holder left - it has been handed to someone else...")
                .method_27692(class_124.field_1065));
    }

    // ------------------------------------------------------------------
    // Detonation / elimination
    // ------------------------------------------------------------------

    private void detonate(MinecraftServer server) {
        // Looked up by UUID; this is null when there is no holder or the holder is offline.
        class_3222 victim = this.holder == null
                ? null
                : server.method_3760().method_14602(this.holder);

        if (victim != null) {
            class_3218 world = victim.method_51469();
            // Creates an explosion of power 8 at the holder's position in their own world, with no
            // source entity.
            world.method_8437(null, victim.method_23317(), victim.method_23318(), victim.method_23321(),
                    EXPLOSION_POWER, class_1937.class_7867.field_40891);
            clearHotPotatoes(victim);
            this.eliminated.add(victim.method_5667());
            victim.method_7336(class_1934.field_9219);
            broadcast(server, class_2561.method_43470(victim.method_7334().getName() + " was eliminated by the Hot Potato!")
                    .method_27695(class_124.field_1061, class_124.field_1067));
        } else if (this.holder != null) {
            this.eliminated.add(this.holder);
            broadcast(server, class_2561.method_43470("The Hot Potato holder was eliminated!")
                    .method_27695(class_124.field_1061, class_124.field_1067));
        }

        this.holder = null;

        List<class_3222> survivors = survivors(server);
        // One survivor wins. Zero survivors happens, for example, when the holder blows up after
        // every other survivor has left, and the game then ends with no winner.
        if (survivors.size() <= 1) {
            declareWinner(server, survivors.isEmpty() ? null : survivors.get(0));
        } else {
            beginRound(server);
        }
    }

    /**
     * stop runs before the announcement, so the winner's headline, title and sound come after the
     * action bars are cleared.
     */
    private void declareWinner(MinecraftServer server, class_3222 winner) {
        // Ends the game as /hotpotato stop does: holder and fuse reset, action bars cleared,
        // eliminated players back in survival, border held.
        stop(server);

        class_2561 headline = winner == null
                ? class_2561.method_43470("NOBODY SURVIVED").method_27695(class_124.field_1061, class_124.field_1067)
                : class_2561.method_43470(winner.method_7334().getName() + " WINS!")
                        .method_27695(class_124.field_1065, class_124.field_1067);

        broadcast(server, headline);
        sendTitle(server, headline, class_2561.method_43470("Last player standing").method_27692(class_124.field_1054));
        playToEveryone(server, class_3417.field_15195, 1.0f, 1.0f);
    }

    // ------------------------------------------------------------------
    // Helpers
    // ------------------------------------------------------------------

    private void setUpWorldBorder(MinecraftServer server) {
        class_3218 overworld = server.method_30002();
        class_2338 spawn = overworld.method_43126();
        class_2784 border = overworld.method_8621();
        // Centres the border on the middle of the overworld spawn block, which is why 0.5 is added
        // to each coordinate.
        border.method_11978(spawn.method_10263() + 0.5, spawn.method_10260() + 0.5);
        border.method_11969(BORDER_START_SIZE);
        border.method_11955(0.2);
        border.method_11981(5.0);
        border.method_11967(10);
        border.method_11975(15);
        // This last call moves the border from 1,000 down to 50 over 3,000,000 ms.
        border.method_11957(BORDER_START_SIZE, BORDER_END_SIZE, BORDER_SHRINK_MILLIS);
    }

    /**
     * Counts online players who are not eliminated; offline survivors are not counted. This list
     * decides both who can start a round and the win check.
     */
    private List<class_3222> survivors(MinecraftServer server) {
        List<class_3222> result = new ArrayList<>();
        for (class_3222 player : server.method_3760().method_14571()) {
            if (!this.eliminated.contains(player.method_5667())) {
                result.add(player);
            }
        }
        return result;
    }

    private static void giveHotPotato(class_3222 player) {
        player.method_7270(new class_1799(ModItems.HOT_POTATO));
    }

    /**
     * Scans every inventory slot and empties each one that holds a Hot Potato, whatever the stack
     * count.
     */
    private static void clearHotPotatoes(class_3222 player) {
        for (int slot = 0; slot < player.method_31548().method_5439(); slot++) {
            if (player.method_31548().method_5438(slot).method_31574(ModItems.HOT_POTATO)) {
                player.method_31548().method_5447(slot, class_1799.field_8037);
            }
        }
    }

    private static void broadcast(MinecraftServer server, class_2561 message) {
        server.method_3760().method_43514(message, false);
    }

    private static void sendTitle(MinecraftServer server, class_2561 title, class_2561 subtitle) {
        for (class_3222 player : server.method_3760().method_14571()) {
            // Sends each player three packets: first the one built from the three numbers, then
            // the title, then the subtitle.
            player.field_13987.method_14364(new class_5905(10, 60, 20));
            player.field_13987.method_14364(new class_5904(title));
            player.field_13987.method_14364(new class_5903(subtitle));
        }
    }

    private static void playToEveryone(MinecraftServer server, class_3414 sound, float volume, float pitch) {
        for (class_3222 player : server.method_3760().method_14571()) {
            // Plays the sound at each player's own position in their own world rather than at one
            // shared point.
            player.method_51469().method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(),
                    sound, class_3419.field_15250, volume, pitch);
        }
    }
}
