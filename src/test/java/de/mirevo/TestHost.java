/*
 * Test fixture shared by the test classes. It loads the mod once and caches the Spawn Eggs tab,
 * writes a server config file and reloads the spec before returning a new server, and adds players
 * or Mirevos to a level at height 64.
 */
package de.mirevo;

import de.mirevo.entity.MirevoEntity;
import de.mirevo.example.ExampleServer;

import java.nio.file.*;

import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.*;
import net.minecraft.world.level.Level;
import net.minecraftforge.event.BuildCreativeModeTabContentsEvent;

public final class TestHost {
    /**
     * Null until the first server() call loads the mod.
     */
    public static BuildCreativeModeTabContentsEvent spawnEggs;

    private TestHost() {}

    /**
     * Synchronized so that tests running in parallel cannot load the mod twice.
     */
    public static synchronized MinecraftServer server(String toml) throws Exception {
        if (spawnEggs == null) spawnEggs = ExampleServer.load();
        // Every call overwrites the same file under target and reloads the spec, so the last
        // caller's values hold for all.
        MirevoConfig.SPEC.load(Files.writeString(Path.of("target", "mirevo-server.toml"), toml));
        return new MinecraftServer();
    }

    public static ServerPlayer player(ServerLevel level, double x, double z) {
        ServerPlayer player = new ServerPlayer(level);
        player.setPos(x, 64.0D, z);
        level.m_7967_(player);
        return player;
    }

    public static MirevoEntity mirevo(Level level, double x, double z) {
        MirevoEntity mob = MirevoMod.MIREVO.get().m_20615_(level);
        // The mob gets yaw and pitch 0.
        mob.m_7678_(x, 64.0D, z, 0.0F, 0.0F);
        level.m_7967_(mob);
        return mob;
    }
}
