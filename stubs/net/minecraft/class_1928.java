// Stand-in for Minecraft's GameRules (intermediary class_1928): boolean rules by key.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.server.MinecraftServer;

public class class_1928 {
    public static final class_4313<class_4310> field_19389 = new class_4313<>("keepInventory");

    private final Map<class_4313<?>, class_4310> rules = new HashMap<>();

    @SuppressWarnings("unchecked")
    public <T> T method_20746(class_4313<T> key) {
        return (T) this.rules.computeIfAbsent(key, k -> new class_4310());
    }

    /** GameRules.Key (class_1928.class_4313). */
    public record class_4313<T>(String name) {
    }

    /** GameRules.BooleanRule (class_1928.class_4310). */
    public static class class_4310 {
        private boolean value;

        /**
         * The server argument is ignored here; Minecraft's BooleanRule also runs the rule's change
         * callback with it.
         */
        public void method_20758(boolean value, MinecraftServer server) {
            this.value = value;
        }

        public boolean get() {
            return this.value;
        }
    }
}
