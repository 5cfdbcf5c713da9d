// Stand-in for Minecraft's Random (intermediary class_5819), over java.util.Random.
package net.minecraft;

import java.util.Random;

public class class_5819 {
    private final Random random = new Random();

    public int method_43048(int bound) {
        return this.random.nextInt(bound);
    }

    public long method_43055() {
        return this.random.nextLong();
    }
}
