/*
 * Runs the mod headless. load() constructs MirevoMod and posts the start-up events to the mod bus,
 * namely registration per registry, attribute creation and the Spawn Eggs tab. main then reads the
 * server config if a file is present, spawns one player at the origin and registers commands. It
 * advances the server one 24,000-tick day at a time and prints the operator's "mirevo status"
 * reply after each day.
 */
package de.mirevo.example;

import de.mirevo.MirevoMod;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.CreativeModeTabs;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.BuildCreativeModeTabContentsEvent;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.event.entity.EntityAttributeCreationEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.IForgeRegistry;
import net.minecraftforge.registries.RegisterEvent;

/** Plays Forge and a dedicated server on the stand-ins in stubs/: loads the mod, then runs days of one player's world. */
public final class ExampleServer {
    private ExampleServer() {}

    public static void main(String[] args) throws Exception {
        load();
        Path config = Path.of("serverconfig/mirevo-server.toml");
        // When the file is absent, the spec is not reloaded and keeps whatever values it already
        // holds.
        if (Files.exists(config)) ModLoadingContext.get().configs.get(ModConfig.Type.SERVER).load(config);
        MinecraftServer server = new MinecraftServer();
        ServerLevel level = server.m_129783_();
        ServerPlayer player = new ServerPlayer(level);
        player.setPos(0.5D, 64.0D, 0.5D);
        level.m_7967_(player);
        // Commands must be registered before the first execute, or the dispatcher finds no
        // "mirevo" literal and throws.
        MinecraftForge.EVENT_BUS.post(new RegisterCommandsEvent(server.commands));
        CommandSourceStack operator = new CommandSourceStack(server, 4, message -> System.out.println(message.getString()));
        // Defaults to 3 days. A non-numeric argument throws NumberFormatException, and 0 or a
        // negative count runs no day.
        int days = args.length > 0 ? Integer.parseInt(args[0]) : 3;
        for (int day = 0; day < days; day++) {
            // Three days therefore run 72,000 ticks and print the status three times.
            for (int tick = 0; tick < 24_000; tick++) server.tick();
            server.commands.execute("mirevo status", operator);
        }
    }

    /** Constructs the mod as Forge does and posts what Forge posts at start-up; returns the Spawn Eggs tab. */
    public static BuildCreativeModeTabContentsEvent load() {
        // The mod is constructed first so that its constructor's listeners are on the mod bus
        // before anything is posted.
        new MirevoMod();
        IEventBus bus = FMLJavaModLoadingContext.get().getModEventBus();
        for (IForgeRegistry<?> registry : List.of(ForgeRegistries.ENTITY_TYPES, ForgeRegistries.ITEMS, ForgeRegistries.SOUND_EVENTS)) {
            bus.post(new RegisterEvent(registry));
            System.out.println("Registered " + registry.entries().keySet());
        }
        bus.post(new EntityAttributeCreationEvent());
        BuildCreativeModeTabContentsEvent spawnEggs = new BuildCreativeModeTabContentsEvent(CreativeModeTabs.f_256731_);
        bus.post(spawnEggs);
        // Prints the id of every registered item that the tab listener added.
        ForgeRegistries.ITEMS.entries().forEach((id, item) -> { if (spawnEggs.entries.contains(item)) System.out.println("Spawn Eggs tab: " + id); });
        return spawnEggs;
    }
}
