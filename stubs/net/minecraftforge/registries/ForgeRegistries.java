// Stand-in for Forge's ForgeRegistries.
package net.minecraftforge.registries;

import java.util.*;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.Item;

public class ForgeRegistries {
    public static final IForgeRegistry<EntityType<?>> ENTITY_TYPES = registry();
    public static final IForgeRegistry<Item> ITEMS = registry();
    public static final IForgeRegistry<SoundEvent> SOUND_EVENTS = registry();

    /**
     * Each registry starts empty, with no vanilla entries, and is never frozen.
     */
    private static <V> IForgeRegistry<V> registry() {
        Map<net.minecraft.resources.ResourceLocation, V> map = new LinkedHashMap<>();
        return () -> map;
    }
}
