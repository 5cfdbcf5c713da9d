// Stand-in for Minecraft's PlayerInventory (intermediary class_1661): slots, the main hand at the selected one.
package net.minecraft;

import java.util.Arrays;

public class class_1661 {
    private final class_1799[] slots = new class_1799[36];
    public int selectedSlot;

    class_1661() {
        Arrays.fill(this.slots, class_1799.field_8037);
    }

    public int method_5439() {
        return this.slots.length;
    }

    public class_1799 method_5438(int slot) {
        return this.slots[slot];
    }

    public void method_5447(int slot, class_1799 stack) {
        this.slots[slot] = stack;
    }

    /** Puts the stack into the first empty slot; false when there is none. */
    boolean insert(class_1799 stack) {
        for (int slot = 0; slot < this.slots.length; slot++) {
            if (this.slots[slot].isEmpty()) {
                this.slots[slot] = stack;
                return true;
            }
        }
        return false;
    }
}
