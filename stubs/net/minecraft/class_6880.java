// Stand-in for Minecraft's RegistryEntry (intermediary class_6880) and its Reference (class_6880.class_6883).
package net.minecraft;

public interface class_6880<T> {
    T comp_349();

    record class_6883<T>(class_2960 id, T comp_349) implements class_6880<T> {
        @Override
        public String toString() {
            return this.id.toString();
        }
    }
}
