/*
 * Mod entry point. Static deferred registers declare the entity type, its spawn egg and six sound
 * events. The constructor attaches them to the mod event bus and adds listeners that supply the
 * entity's attributes and put the egg in a creative tab. It also registers the server config and
 * subscribes SpawnManager on the Forge bus. The RegistryObject fields are resolved with get() only
 * after their registry has fired. normalSound turns any int into one of the four normal voice
 * sounds.
 */
package de.mirevo;

import de.mirevo.entity.MirevoEntity;
import de.mirevo.world.SpawnManager;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.item.CreativeModeTabs;
import net.minecraft.world.item.Item;
import net.minecraftforge.common.ForgeSpawnEggItem;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.BuildCreativeModeTabContentsEvent;
import net.minecraftforge.event.entity.EntityAttributeCreationEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

import software.bernie.geckolib.GeckoLib;

@Mod(MirevoMod.ID)
public final class MirevoMod {
    public static final String ID = "mirevo";
    public static final DeferredRegister<EntityType<?>> ENTITIES = DeferredRegister.create(ForgeRegistries.ENTITY_TYPES, ID);
    public static final DeferredRegister<Item> ITEMS = DeferredRegister.create(ForgeRegistries.ITEMS, ID);
    public static final DeferredRegister<SoundEvent> SOUNDS = DeferredRegister.create(ForgeRegistries.SOUND_EVENTS, ID);

    /**
     * The supplier runs lazily when the entity-type registry fires. The registry path "the_mirevo"
     * and the string passed to the last builder call both name the same id in the mod namespace.
     */
    public static final RegistryObject<EntityType<MirevoEntity>> MIREVO = ENTITIES.register("the_mirevo",
        () -> EntityType.Builder.m_20704_(MirevoEntity::new, MobCategory.MONSTER)
            .m_20699_(0.85F, 3.375F).m_20702_(10).m_20717_(2)
            .m_20712_(ID + ":the_mirevo"));

    /**
     * The egg gets the RegistryObject rather than the resolved type, so the item can be built
     * independently of entity registration order. The two hex ints are the egg's base and spot
     * colours.
     */
    public static final RegistryObject<Item> EGG = ITEMS.register("the_mirevo_spawn_egg",
        () -> new ForgeSpawnEggItem(MIREVO, 0x111719, 0xAF1525, new Item.Properties()));

    public static final RegistryObject<SoundEvent> NORMAL_1 = sound("normal_1");
    public static final RegistryObject<SoundEvent> NORMAL_2 = sound("normal_2");
    public static final RegistryObject<SoundEvent> NORMAL_3 = sound("normal_3");
    public static final RegistryObject<SoundEvent> NORMAL_4 = sound("normal_4");
    public static final RegistryObject<SoundEvent> ATTACK = sound("attack");
    public static final RegistryObject<SoundEvent> STOMP = sound("stomp");

    /**
     * Registers the sound under the given path, with an id in the mirevo namespace. Every call
     * happens during static initialization, before SOUNDS is attached to the bus in the
     * constructor.
     */
    private static RegistryObject<SoundEvent> sound(String path) {
        return SOUNDS.register(path, () -> SoundEvent.m_262824_(id(path)));
    }

    public static ResourceLocation id(String path) {
        return new ResourceLocation(ID, path);
    }

    /**
     * Masking with 3 keeps only the low two bits, so any int maps to 0 through 3, including
     * negatives. For example, 5 gives 1 (NORMAL_2), and -1 gives 3, which hits the default
     * (NORMAL_4).
     */
    public static SoundEvent normalSound(int index) {
        return switch (index & 3) {
            case 0 -> NORMAL_1.get();
            case 1 -> NORMAL_2.get();
            case 2 -> NORMAL_3.get();
            default -> NORMAL_4.get();
        };
    }

    public MirevoMod() {
        GeckoLib.initialize();
        IEventBus bus = FMLJavaModLoadingContext.get().getModEventBus();
        // These three register calls hook the deferred registers into the mod bus. Without them
        // the RegistryObjects above would never be filled.
        ENTITIES.register(bus);
        ITEMS.register(bus);
        SOUNDS.register(bus);
        bus.addListener(this::attributes);
        bus.addListener(this::creativeTab);
        ModLoadingContext.get().registerConfig(ModConfig.Type.SERVER, MirevoConfig.SPEC);
        // The class is registered rather than an instance, so only SpawnManager's static event
        // handlers are subscribed.
        MinecraftForge.EVENT_BUS.register(SpawnManager.class);
    }

    /**
     * The attribute set for the entity type comes from MirevoEntity.attributes() and is built
     * once here.
     */
    private void attributes(EntityAttributeCreationEvent event) {
        event.put(MIREVO.get(), MirevoEntity.attributes().m_22265_());
    }

    private void creativeTab(BuildCreativeModeTabContentsEvent event) {
        // The key is compared by identity. Only the matching tab receives the egg, and every other
        // tab is left unchanged.
        if (event.getTabKey() == CreativeModeTabs.f_256731_) event.accept(EGG);
    }
}
