// Stand-in for Minecraft's FoodComponent (intermediary class_4174) and its Builder (class_4174.class_4175).
package net.minecraft;

public record class_4174(int nutrition, float saturation, boolean canAlwaysEat) {
    public static class class_4175 {
        private int nutrition;
        private float saturation;
        private boolean canAlwaysEat;

        public class_4175 method_19238(int nutrition) {
            this.nutrition = nutrition;
            return this;
        }

        public class_4175 method_19237(float saturationModifier) {
            // Stored as is; Minecraft's saturation is nutrition × modifier × 2, so 4 and 0.3 give
            // 2.4 there.
            this.saturation = saturationModifier;
            return this;
        }

        public class_4175 method_19240() {
            this.canAlwaysEat = true;
            return this;
        }

        public class_4174 method_19242() {
            return new class_4174(this.nutrition, this.saturation, this.canAlwaysEat);
        }
    }
}
