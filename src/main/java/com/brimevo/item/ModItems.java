/*
 * Creates and registers two items under the hotpotato namespace when the class is first
 * initialized, then adds each to an item group through Fabric's ItemGroupEvents. Static fields
 * initialize in textual order, so HOT_POTATO_ATTRIBUTES is built before HOT_POTATO uses it.
 * initialize() must run during mod setup for the group entries to appear.
 */
package com.brimevo.item;

import java.util.function.Function;

import net.fabricmc.fabric.api.itemgroup.v1.ItemGroupEvents;
import net.minecraft.class_1322;
import net.minecraft.class_1792;
import net.minecraft.class_1814;
import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_4174;
import net.minecraft.class_5134;
import net.minecraft.class_5321;
import net.minecraft.class_7706;
import net.minecraft.class_7923;
import net.minecraft.class_7924;
import net.minecraft.class_9274;
import net.minecraft.class_9285;

public final class ModItems {
    private ModItems() {
    }

    /**
     * Must stay above HOT_POTATO: moved below it, this field would still be null when HOT_POTATO's
     * initializer passes it to method_57348.
     */
    private static final class_9285 HOT_POTATO_ATTRIBUTES = class_9285.method_57480()
            .method_57487(
                    class_5134.field_23721,
                    new class_1322(class_2960.method_60655("hotpotato", "hot_potato_damage"), 9.0, class_1322.class_1323.field_6328),
                    class_9274.field_49217
            )
            .method_57486();

    public static final class_1792 HOT_POTATO = register(
            "hot_potato",
            HotPotatoItem::new,
            new class_1792.class_1793()
                    .method_7889(1)
                    .method_7894(class_1814.field_8904)
                    .method_24359()
                    .method_57348(HOT_POTATO_ATTRIBUTES)
    );

    public static final class_1792 LUCKY_POTATO = register(
            "lucky_potato",
            LuckyPotatoItem::new,
            new class_1792.class_1793()
                    .method_7889(16)
                    .method_7894(class_1814.field_8903)
                    .method_19265(new class_4174.class_4175()
                            .method_19238(6)
                            .method_19237(1.2F)
                            .method_19240()
                            .method_19242())
    );

    /**
     * The key is attached to the settings through method_63686 before the factory builds the item,
     * and the same key is used for registration, so item and registry entry share the identifier
     * hotpotato:<name>.
     */
    private static class_1792 register(String name, Function<class_1792.class_1793, class_1792> factory, class_1792.class_1793 settings) {
        class_5321<class_1792> key = class_5321.method_29179(class_7924.field_41197, class_2960.method_60655("hotpotato", name));
        return class_2378.method_39197(class_7923.field_41178, key, factory.apply(settings.method_63686(key)));
    }

    /**
     * Calling this static method also triggers static initialization, so both items are registered
     * before the listeners that reference them are added.
     */
    public static void initialize() {
        ItemGroupEvents.modifyEntriesEvent(class_7706.field_40202)
                .register(entries -> entries.method_45421(HOT_POTATO));
        ItemGroupEvents.modifyEntriesEvent(class_7706.field_41061)
                .register(entries -> entries.method_45421(LUCKY_POTATO));
    }
}
