// Stand-in for Minecraft's SoundEvents (intermediary class_3417).
package net.minecraft;

public final class class_3417 {
    public static final class_3414 field_14671 = of("entity.ender_dragon.growl");
    public static final class_3414 field_15195 = of("ui.toast.challenge_complete");
    public static final class_6880.class_6883<class_3414> field_14622 = reference("block.note_block.pling");
    public static final class_6880.class_6883<class_3414> field_14793 = reference("block.note_block.bell");
    public static final class_6880.class_6883<class_3414> field_15152 = reference("entity.generic.explode");

    private class_3417() {
    }

    private static class_3414 of(String name) {
        return new class_3414(class_2960.method_60655("minecraft", name));
    }

    /**
     * These references are built directly and belong to no registry, unlike Minecraft's registered
     * sounds.
     */
    private static class_6880.class_6883<class_3414> reference(String name) {
        class_3414 sound = of(name);
        return new class_6880.class_6883<>(sound.id(), sound);
    }
}
