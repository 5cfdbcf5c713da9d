/*
 * Item whose method_7861 runs the inherited logic first, then calls LuckyPotatoLoot.grant only
 * when the user is a class_3222, returning the inherited result unchanged.
 */
package com.brimevo.item;

import com.brimevo.game.LuckyPotatoLoot;

import net.minecraft.class_1309;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_3222;

public class LuckyPotatoItem extends class_1792 {
    public LuckyPotatoItem(class_1792.class_1793 settings) {
        super(settings);
    }

    @Override
    public class_1799 method_7861(class_1799 stack, class_1937 world, class_1309 user) {
        // Computed before granting, so the loot roll never changes the returned stack.
        class_1799 result = super.method_7861(stack, world, user);
        if (user instanceof class_3222 player) {
            LuckyPotatoLoot.grant(player);
        }
        return result;
    }
}
