// Stand-in for Minecraft's ServerPlayerEntity (intermediary class_3222), a LivingEntity here.
package net.minecraft;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

import com.mojang.authlib.GameProfile;

public class class_3222 extends class_1309 {
    public class_3244 field_13987 = new class_3244(this);
    private final GameProfile profile;
    private final class_1661 inventory = new class_1661();
    private class_1934 gameMode = class_1934.field_9215;
    private class_2561 actionBar = class_2561.method_43473();

    public class_3222(class_3218 world, String name) {
        super(world, UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8)),
                world.method_43126().method_10263(), world.method_43126().y(), world.method_43126().method_10260());
        this.profile = new GameProfile(method_5667(), name);
    }

    public class_3218 method_51469() {
        return this.world;
    }

    public boolean method_7336(class_1934 gameMode) {
        if (this.gameMode == gameMode) {
            return false;
        }
        // Only the field changes; Minecraft also updates the player's abilities and tells clients
        // of the new mode.
        this.gameMode = gameMode;
        return true;
    }

    @Override
    public boolean method_7325() {
        return this.gameMode == class_1934.field_9219;
    }

    @Override
    public class_1799 method_6047() {
        return this.inventory.method_5438(this.inventory.selectedSlot);
    }

    public class_1661 method_31548() {
        return this.inventory;
    }

    public boolean method_7270(class_1799 stack) {
        return this.inventory.insert(stack);
    }

    /** dropItem: the stack lands in the world at the player's feet. */
    public class_1542 method_7328(class_1799 stack, boolean retainOwnership) {
        // The item appears at the player's feet with no motion; Minecraft drops it from just below
        // eye level, throws it forward, and gives null for an empty stack.
        class_1542 item = new class_1542(this.world, method_23317(), method_23318(), method_23321(), stack);
        this.world.spawn(item);
        return item;
    }

    public GameProfile method_7334() {
        return this.profile;
    }

    /** Chat is printed; an overlay is the action bar, kept until the next one. */
    public void method_7353(class_2561 message, boolean overlay) {
        if (overlay) {
            this.actionBar = message;
        } else {
            print(message.toString());
        }
    }

    public void print(String line) {
        method_5682().print("[" + this.profile.getName() + "] " + line);
    }

    public class_1934 getGameMode() {
        return this.gameMode;
    }

    public class_2561 getActionBar() {
        return this.actionBar;
    }
}
