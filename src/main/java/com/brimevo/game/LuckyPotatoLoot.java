/*
 * Draws a random number of distinct entries from a fixed weighted pool, gives the stacks they
 * produce to a server player, then sends a chat line and plays a sound. Each POOL entry is a
 * Reward whose factory builds its stacks only when that entry is picked. Enchantment keys are
 * therefore resolved through the given world's registry at grant time. grant samples a private
 * copy of POOL without replacement: each draw sums the remaining weights, walks cumulative weights
 * to the hit, applies its factory and removes it.
 */
package com.brimevo.game;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.function.Function;

import net.minecraft.class_124;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1887;
import net.minecraft.class_1893;
import net.minecraft.class_2378;
import net.minecraft.class_2561;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_5321;
import net.minecraft.class_7924;
import net.minecraft.class_9284;
import net.minecraft.class_9334;

/**
 * Weighted loot for eating the Lucky Potato: a single roll grants a random
 * number of rewards ({@link #MIN_REWARDS}–{@link #MAX_REWARDS}) drawn from the
 * pool below. Weights are relative, so adjust them as a group to tune how rare
 * the big rewards feel.
 */
public final class LuckyPotatoLoot {
    /**
     * grant draws MIN_REWARDS + nextInt(MAX_REWARDS - MIN_REWARDS + 1) entries, so both bounds are
     * inclusive; if MIN_REWARDS exceeded MAX_REWARDS the bound would be non-positive and nextInt
     * would throw.
     */
    public static final int MIN_REWARDS = 2;
    public static final int MAX_REWARDS = 5;

    // Tunable rarity. Heavier = more likely. Rarer = lower number.
    // Best of best.
    private static final int W_NETHERITE_ARMOR = 2;
    /**
     * Weights only matter relative to the pool sum, currently 278 across 40 entries, so a weight-2
     * entry has a 2/278 chance on the first draw; a zero weight can never be hit, and an all-zero
     * remainder would make nextInt(0) throw.
     */
    private static final int W_NETHERITE_TOOL = 4;
    private static final int W_DIAMOND_ARMOR = 5;
    private static final int W_DIAMOND_TOOL = 8;
    // Decent / common.
    private static final int W_IRON = 8;
    private static final int W_COMMON = 10;
    private static final int W_UNCOMMON = 6;
    private static final int W_RARE = 3;

    private LuckyPotatoLoot() {
    }

    /** A weighted entry: may expand to one stack or several (bundles). */
    private record Reward(int weight, Function<class_3218, List<class_1799>> factory) {
    }

    /**
     * Wraps a single-stack factory in the list shape Reward expects; List.of rejects null, so the
     * factory must return a stack.
     */
    private static Reward one(int weight, Function<class_3218, class_1799> factory) {
        return new Reward(weight, world -> List.of(factory.apply(world)));
    }

    /**
     * The factory's list is used as is, and every stack in it is delivered and counted separately
     * by grant.
     */
    private static Reward bundle(int weight, Function<class_3218, List<class_1799>> factory) {
        return new Reward(weight, factory);
    }

    /**
     * Immutable and shared by every grant call, which is why grant copies it before removing
     * picks; order decides which roll values map to which entry, not the odds.
     */
    private static final List<Reward> POOL = List.of(
            // ===== Best of best (rarest) =====
            one(W_NETHERITE_ARMOR, world -> enchanted(world, class_1802.field_22027, e(class_1893.field_9111, 2))),
            one(W_NETHERITE_ARMOR, world -> enchanted(world, class_1802.field_22028, e(class_1893.field_9111, 2))),
            one(W_NETHERITE_ARMOR, world -> enchanted(world, class_1802.field_22029, e(class_1893.field_9111, 2))),
            one(W_NETHERITE_ARMOR, world -> enchanted(world, class_1802.field_22030, e(class_1893.field_9111, 2), e(class_1893.field_9129, 3))),
            one(W_NETHERITE_TOOL, world -> enchanted(world, class_1802.field_22022, e(class_1893.field_9118, 2))),
            one(W_NETHERITE_TOOL, world -> enchanted(world, class_1802.field_22025, e(class_1893.field_9118, 1), e(class_1893.field_9131, 2))),
            one(W_NETHERITE_TOOL, world -> enchanted(world, class_1802.field_22024, e(class_1893.field_9131, 3), e(class_1893.field_9119, 2))),
            one(W_DIAMOND_ARMOR, world -> enchanted(world, class_1802.field_8805, e(class_1893.field_9111, 1))),
            one(W_DIAMOND_ARMOR, world -> enchanted(world, class_1802.field_8058, e(class_1893.field_9111, 2))),
            one(W_DIAMOND_ARMOR, world -> enchanted(world, class_1802.field_8348, e(class_1893.field_9111, 1))),
            one(W_DIAMOND_ARMOR, world -> enchanted(world, class_1802.field_8285, e(class_1893.field_9129, 3))),
            one(W_DIAMOND_TOOL, world -> enchanted(world, class_1802.field_8802, e(class_1893.field_9118, 2))),
            one(W_DIAMOND_TOOL, world -> enchanted(world, class_1802.field_8556, e(class_1893.field_9131, 2))),
            one(W_DIAMOND_TOOL, world -> enchanted(world, class_1802.field_8377, e(class_1893.field_9131, 3))),

            // ===== Decent: iron =====
            one(W_IRON, world -> new class_1799(class_1802.field_8743)),
            one(W_IRON, world -> new class_1799(class_1802.field_8523)),
            one(W_IRON, world -> new class_1799(class_1802.field_8396)),
            one(W_IRON, world -> new class_1799(class_1802.field_8660)),
            one(W_IRON, world -> enchanted(world, class_1802.field_8371, e(class_1893.field_9118, 1))),
            one(W_IRON, world -> new class_1799(class_1802.field_8475)),
            one(W_IRON, world -> enchanted(world, class_1802.field_8403, e(class_1893.field_9131, 2))),
            one(W_IRON, world -> new class_1799(class_1802.field_8620, 12)),

            // ===== Everyday rewards =====
            bundle(W_UNCOMMON, world -> List.of(new class_1799(class_1802.field_49814), new class_1799(class_1802.field_49098, 12))),
            bundle(W_COMMON, world -> List.of(enchanted(world, class_1802.field_8102, e(class_1893.field_9103, 2)), new class_1799(class_1802.field_8107, 32))),
            bundle(W_COMMON, world -> List.of(enchanted(world, class_1802.field_8399, e(class_1893.field_9098, 2)), new class_1799(class_1802.field_8107, 32))),
            bundle(W_UNCOMMON, world -> List.of(enchanted(world, class_1802.field_8833, e(class_1893.field_9119, 2)), fireworks(world))),
            one(W_COMMON, world -> enchanted(world, class_1802.field_8255, e(class_1893.field_9119, 2))),
            one(W_COMMON, world -> new class_1799(class_1802.field_49098, 12)),
            one(W_UNCOMMON, world -> enchanted(world, class_1802.field_8547, e(class_1893.field_9120, 2))),
            one(W_UNCOMMON, world -> enchanted(world, class_1802.field_8547, e(class_1893.field_9106, 3))),
            one(W_COMMON, world -> new class_1799(class_1802.field_8634, 6)),
            one(W_COMMON, world -> new class_1799(class_1802.field_8705)),
            one(W_COMMON, world -> new class_1799(class_1802.field_8187)),
            one(W_COMMON, world -> new class_1799(class_1802.field_8281, 12)),
            one(W_RARE, world -> new class_1799(class_1802.field_8367)),
            one(W_COMMON, world -> new class_1799(class_1802.field_8463, 3)),
            one(W_COMMON, world -> new class_1799(class_1802.field_8071, 8)),
            one(W_COMMON, world -> new class_1799(class_1802.field_8176, 12)),
            one(W_COMMON, world -> new class_1799(class_1802.field_8261, 12)),
            one(W_RARE, world -> new class_1799(class_1802.field_8288))
    );

    /** Rolls 2–5 weighted rewards (no repeats) and hands them to the player. */
    public static void grant(class_3222 player) {
        class_3218 world = player.method_51469();
        // Seeded from one value of the world's random source, so each grant advances that source
        // once and then rolls on its own generator.
        Random random = new Random(world.method_8409().method_43055());
        // With bounds 2 and 5 this is 2 + nextInt(4), giving 2 to 5 draws; with 40 entries the
        // isEmpty guard below never ends the loop early.
        int draws = MIN_REWARDS + random.nextInt(MAX_REWARDS - MIN_REWARDS + 1);

        // Removing picks from this copy keeps one grant from awarding the same entry twice while
        // POOL stays intact.
        List<Reward> remaining = new ArrayList<>(POOL);
        // Counts stacks, not entries or item amounts: a bundle adds two, and a stack of 32 adds
        // one.
        int stacks = 0;

        for (int i = 0; i < draws && !remaining.isEmpty(); i++) {
            // Recomputed every draw because removals shrink it; if the first draw takes a weight-2
            // entry, 278 becomes 276.
            int total = 0;
            for (Reward reward : remaining) {
                total += reward.weight();
            }
            int roll = random.nextInt(total);
            // The first entry (weight 2) owns rolls 0 and 1, the second owns 2 and 3, and so on;
            // the cursor ends at total and roll is below total, so some entry is always hit.
            int cursor = 0;
            var iterator = remaining.iterator();
            while (iterator.hasNext()) {
                Reward reward = iterator.next();
                cursor += reward.weight();
                if (roll < cursor) {
                    // Only the picked entry's factory runs, so each grant builds fresh stacks.
                    for (class_1799 stack : reward.factory().apply(world)) {
                        // What does not fit in the inventory is dropped at the player's feet.
                        if (!player.method_7270(stack)) {
                            player.method_7328(stack, false);
                        }
                        // Counted whether the stack was inserted or dropped, so the message covers
                        // everything given.
                        stacks++;
                    }
                    // Removing through the iterator avoids a ConcurrentModificationException, and
                    // break limits each draw to one entry.
                    iterator.remove();
                    break;
                }
            }
        }

        player.method_7353(class_2561.method_43470("The Lucky Potato granted you " + stacks + (stacks == 1 ? " item!" : " items!")).method_27692(class_124.field_1065), false);
        // Played once per grant at the player's coordinates, after all stacks are handed out.
        world.method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(), class_3417.field_15195, class_3419.field_15248, 1.0F, 1.0F);
    }

    private record Ench(class_5321<class_1887> key, int level) {
    }

    private static Ench e(class_5321<class_1887> key, int level) {
        return new Ench(key, level);
    }

    /**
     * The registry is fetched from the world on each call and the pairs are applied in argument
     * order; a key the registry lacks is skipped by ifPresent, and the stack is still returned
     * with the rest.
     */
    private static class_1799 enchanted(class_3218 world, class_1792 item, Ench... enchantments) {
        class_1799 stack = new class_1799(item);
        class_2378<class_1887> registry = world.method_30349().method_30530(class_7924.field_41265);
        for (Ench enchantment : enchantments) {
            registry.method_46746(enchantment.key()).ifPresent(entry -> stack.method_7978(entry, enchantment.level()));
        }
        return stack;
    }

    /**
     * Builds a new 16-count stack on each call and sets a class_9284 component with an empty list
     * on it.
     */
    private static class_1799 fireworks(class_3218 world) {
        class_1799 stack = new class_1799(class_1802.field_8639, 16);
        stack.method_57379(class_9334.field_49616, new class_9284(3, List.of()));
        return stack;
    }
}
