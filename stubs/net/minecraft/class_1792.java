// Stand-in for Minecraft's Item (intermediary class_1792) and its Settings (class_1792.class_1793).
package net.minecraft;

public class class_1792 {
    private final class_1793 settings;

    public class_1792(class_1793 settings) {
        this.settings = settings;
    }

    /** postHit: an item has no hit handling of its own. */
    public void method_7873(class_1799 stack, class_1309 target, class_1309 attacker) {
    }

    /** finishUsing: a food item is eaten, one fewer in the stack. */
    public class_1799 method_7861(class_1799 stack, class_1937 world, class_1309 user) {
        // Eating here only removes one from the stack; Minecraft also restores hunger and skips
        // the removal for creative players.
        if (this.settings.food != null) {
            stack.decrement();
        }
        return stack;
    }

    @Override
    public String toString() {
        return String.valueOf(this.settings.key);
    }

    public static class class_1793 {
        public int maxCount = 64;
        public class_1814 rarity;
        public boolean fireproof;
        public class_9285 attributeModifiers;
        public class_4174 food;
        public class_5321<class_1792> key;

        public class_1793 method_7889(int maxCount) {
            this.maxCount = maxCount;
            return this;
        }

        public class_1793 method_7894(class_1814 rarity) {
            this.rarity = rarity;
            return this;
        }

        public class_1793 method_24359() {
            this.fireproof = true;
            return this;
        }

        public class_1793 method_57348(class_9285 attributeModifiers) {
            this.attributeModifiers = attributeModifiers;
            return this;
        }

        public class_1793 method_19265(class_4174 food) {
            this.food = food;
            return this;
        }

        public class_1793 method_63686(class_5321<class_1792> key) {
            this.key = key;
            return this;
        }
    }
}
