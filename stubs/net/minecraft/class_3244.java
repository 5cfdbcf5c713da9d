// Stand-in for Minecraft's ServerPlayNetworkHandler (intermediary class_3244): titles are printed.
package net.minecraft;

public class class_3244 {
    private final class_3222 player;

    class_3244(class_3222 player) {
        this.player = player;
    }

    /**
     * Packets other than title and subtitle, such as title fades, have no effect here.
     */
    public void method_14364(class_2596 packet) {
        if (packet instanceof class_5904 title) {
            this.player.print("title: " + title.text());
        } else if (packet instanceof class_5903 subtitle) {
            this.player.print("subtitle: " + subtitle.text());
        }
    }

    public class_3222 method_32311() {
        return this.player;
    }
}
