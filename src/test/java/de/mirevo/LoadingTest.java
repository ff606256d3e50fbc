/*
 * Checks what loading the mod leaves behind. This covers the registry entries and the entity's
 * size, the six sound ids, the server config spec, a fresh mob's attribute values, and the egg's
 * placement in the Spawn Eggs tab. It also checks that an egg-made mob stays out of the night
 * ledger, and that values from a config file apply and bad ones are corrected. Each test gets a
 * new server from TestHost, which loads the mod only once.
 */
package de.mirevo;

import static org.junit.jupiter.api.Assertions.*;

import de.mirevo.entity.MirevoEntity;
import de.mirevo.world.*;

import java.util.List;
import java.util.stream.Stream;

import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraftforge.common.ForgeSpawnEggItem;
import net.minecraftforge.event.BuildCreativeModeTabContentsEvent;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.ForgeRegistries;

import org.junit.jupiter.api.Test;

class LoadingTest {
    @Test
    void registersTypeEggSoundsAttributesAndConfig() throws Exception {
        ServerLevel level = TestHost.server("").m_129783_();
        assertSame(MirevoMod.MIREVO.get(), ForgeRegistries.ENTITY_TYPES.getValue(MirevoMod.id("the_mirevo")));
        // Width and height are compared exactly as floats.
        assertEquals(List.of(0.85F, 3.375F), List.of(MirevoMod.MIREVO.get().width, MirevoMod.MIREVO.get().height));
        assertSame(MirevoMod.EGG.get(), ForgeRegistries.ITEMS.getValue(MirevoMod.id("the_mirevo_spawn_egg")));
        for (String sound : List.of("normal_1", "normal_2", "normal_3", "normal_4", "attack", "stomp"))
            assertEquals(MirevoMod.id(sound), ForgeRegistries.SOUND_EVENTS.getValue(MirevoMod.id(sound)).location());
        assertSame(MirevoConfig.SPEC, ModLoadingContext.get().configs.get(ModConfig.Type.SERVER));
        MirevoEntity mob = MirevoMod.MIREVO.get().m_20615_(level);
        // The attributes are read from a new mob in the listed order, so the two lists must stay
        // aligned.
        assertEquals(List.of(40.0D, 6.0D, 0.10D, 22.0D, 0.15D), Stream.of(Attributes.f_22276_, Attributes.f_22281_, Attributes.f_22279_,
                Attributes.f_22277_, Attributes.f_22278_).map(mob::m_21133_).toList());
    }

    @Test
    void spawnEggIsInItsTabOnlyAndMakesAnUncountedMirevo() throws Exception {
        ServerLevel level = TestHost.server("").m_129783_();
        assertEquals(List.of(MirevoMod.EGG.get()), TestHost.spawnEggs.entries);
        // A tab key other than Spawn Eggs must collect nothing, so the listener adds the egg only
        // to its own tab.
        BuildCreativeModeTabContentsEvent combat = new BuildCreativeModeTabContentsEvent(new ResourceKey<>(MirevoMod.id("combat")));
        FMLJavaModLoadingContext.get().getModEventBus().post(combat);
        assertTrue(combat.entries.isEmpty());
        MirevoEntity mob = (MirevoEntity) ((ForgeSpawnEggItem) MirevoMod.EGG.get()).m_43228_(null).m_20615_(level);
        level.m_7967_(mob);
        level.m_7654_().tick();
        // After a server tick, the egg-made mob is still not natural and the active set of
        // NightData stays empty.
        assertTrue(!mob.isNatural() && NightData.get(level).active.isEmpty());
    }

    @Test
    void configFileTakesEffectAndIsCorrected() throws Exception {
        // Health 60 is valid, detectionDistance 500 is read back as 64, and the unparsable
        // attackDamage falls back to 6.0.
        MinecraftServer server = TestHost.server("health = 60.0\ndetectionDistance = 500.0\nattackDamage = \"x\"\n");
        assertEquals(List.of(64.0D, 6.0D), List.of(MirevoConfig.DETECTION.get(), MirevoConfig.DAMAGE.get()));
        MirevoEntity mob = TestHost.mirevo(server.m_129783_(), 100.5D, 0.5D);
        server.tick();
        // Health shows 60 only after a tick, so the config reaches the mob on a tick and not when
        // it is created.
        assertEquals(60.0F, mob.m_21223_());
    }
}
