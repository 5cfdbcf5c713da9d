/*
 * Item that, each time method_7873 runs, passes BURN_TICKS to the target's method_56073 before
 * running the inherited method_7873.
 */
package com.brimevo.item;

import net.minecraft.class_1309;
import net.minecraft.class_1792;
import net.minecraft.class_1799;

public class HotPotatoItem extends class_1792 {
    private static final int BURN_TICKS = 100;

    public HotPotatoItem(class_1792.class_1793 settings) {
        super(settings);
    }

    @Override
    public void method_7873(class_1799 stack, class_1309 target, class_1309 attacker) {
        target.method_56073(BURN_TICKS);
        super.method_7873(stack, target, attacker);
    }
}
