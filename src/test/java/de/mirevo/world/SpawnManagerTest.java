/*
 * Tests natural spawning and the NightData ledger. night() starts a server with one player at the
 * origin at time 13,000 and returns that level's NightData. spawned() picks the last Mirevo in the
 * level's entity list. The cases cover a due night's single spawn, each condition that blocks
 * spawning, schedule catch-up, surface and distance rules, which removals free a slot, the status
 * command's permission level, and how NightData persists and loads malformed data.
 */
package de.mirevo.world;

import static org.junit.jupiter.api.Assertions.*;

import de.mirevo.*;
import de.mirevo.entity.MirevoEntity;

import java.util.*;

import com.mojang.brigadier.exceptions.CommandSyntaxException;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.*;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.*;
import net.minecraft.world.Difficulty;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.GameRules;
import net.minecraft.world.level.block.*;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.RegisterCommandsEvent;

import org.junit.jupiter.api.Test;

class SpawnManagerTest {
    private MinecraftServer server;
    private ServerLevel level;
    private ServerPlayer player;

    private NightData night(String toml) throws Exception {
        server = TestHost.server(toml);
        level = server.m_129783_();
        player = TestHost.player(level, 0.5D, 0.5D);
        level.m_8615_(13_000L);
        return NightData.get(level);
    }

    private MirevoEntity spawned() {
        // Returns the last Mirevo added, or null when there is none.
        return (MirevoEntity) level.entities.stream().filter(MirevoEntity.class::isInstance).reduce((a, b) -> b).orElse(null);
    }

    @Test
    void aDueNightBringsOneNaturalMirevoNearThePlayer() throws Exception {
        NightData data = night("");
        for (int i = 0; i < 20; i++) server.tick();
        MirevoEntity mob = spawned();
        double distance = Math.sqrt(mob.m_20280_(player));
        assertTrue(mob.isNatural() && distance >= 36.0D && distance <= 64.0D);
        // The ledger holds just this mob's UUID, the total becomes 1 and the next night moves to
        // 5.
        assertEquals(List.of(Set.of(mob.m_20148_()), 1L, 5L), List.of(data.active, data.totalNaturalSpawns, data.nextNight));
    }

    @Test
    void nothingSpawnsUnlessEverythingAllowsItAndLateSchedulesCatchUp() throws Exception {
        // Each blocker alone must prevent a tickCycle spawn: peaceful difficulty, a game rule
        // turned off, daytime, a night not yet due, a slot already taken, a spectator, or a
        // sleeping player.
        Runnable[] blockers = {() -> level.difficulty = Difficulty.PEACEFUL, () -> level.m_46469_().set(GameRules.f_46134_, false),
            () -> level.m_8615_(1_000L), () -> NightData.get(level).nextNight = 3L, () -> NightData.get(level).active.add(UUID.randomUUID()),
            () -> player.spectator = true, () -> player.sleeping = true};
        for (Runnable blocker : blockers) {
            night("");
            blocker.run();
            SpawnManager.tickCycle(level);
            assertNull(spawned());
        }
        night("");
        // level is switched to the added level, so spawned() and the night time now refer to it.
        level = server.addLevel(new ResourceKey<>(MirevoMod.id("elsewhere")));
        TestHost.player(level, 0.5D, 0.5D);
        level.m_8615_(13_000L);
        for (int i = 0; i < 20; i++) server.tick();
        // A due night in the added level still brings no Mirevo there.
        assertNull(spawned());

        NightData data = night("");
        level.m_8615_(12L * 24_000L + 1_000L);
        SpawnManager.tickCycle(level);
        // At day 12 morning the schedule left behind is carried forward to 15.
        assertEquals(15L, data.nextNight);
    }

    @Test
    void spawnsNeedASoundSurfaceAwayFromEveryPlayer() throws Exception {
        // The minimum and maximum distance are both 24 and the cap is 8, so repeated spawns can
        // pile up.
        night("minimumSpawnDistance = 24.0\nmaximumSpawnDistance = 24.0\nmaximumNaturalNyctovores = 8\n");
        BlockPos feet = new BlockPos(40, 64, 0);
        assertTrue(SpawnManager.validSurface(level, feet));
        // Each of these four blocks under the feet makes the spot invalid.
        for (Block excluded : new Block[] {Blocks.f_50450_, Blocks.f_50128_, Blocks.f_50683_, Blocks.f_50684_}) {
            level.m_7731_(feet.m_7495_(), excluded.m_49966_(), 3);
            assertFalse(SpawnManager.validSurface(level, feet));
        }
        level.m_7731_(new BlockPos(0, 64, 0), Blocks.f_49990_.m_49966_(), 3);
        for (BlockPos bad : new BlockPos[] {new BlockPos(0, 64, 0), new BlockPos(9, -64, 0), new BlockPos(9, 316, 0)})
            assertFalse(SpawnManager.validSurface(level, bad));
        ServerPlayer other = TestHost.player(level, 30.5D, 0.5D);
        // Every successful spawn must also keep 24 blocks from the second player, checked as a
        // squared distance of 576.
        for (int i = 0; i < 30; i++) if (SpawnManager.trySpawn(level, player)) assertTrue(spawned().m_20280_(other) >= 24.0D * 24.0D);
    }

    @Test
    void theLedgerFreesSlotsOnDestroyingRemovalsAndTracksReloads() throws Exception {
        NightData data = night("");
        for (Entity.RemovalReason reason : Entity.RemovalReason.values()) {
            SpawnManager.trySpawn(level, player);
            spawned().m_142687_(reason);
            // Only reasons for which m_142687_-style removal reports m_146965_ true, plus
            // CHANGED_DIMENSION, must empty the ledger.
            assertEquals(reason.m_146965_() || reason == Entity.RemovalReason.CHANGED_DIMENSION, data.active.isEmpty(), reason.name());
            // Cleared so that a kept entry does not block the next trySpawn.
            data.active.clear();
        }
        SpawnManager.trySpawn(level, player);
        spawned().m_6469_(new DamageSource(player), 1_000.0F);
        // A kill frees the slot.
        assertTrue(data.active.isEmpty());
        SpawnManager.trySpawn(level, player);
        CompoundTag saved = spawned().save(new CompoundTag());
        spawned().m_142687_(Entity.RemovalReason.UNLOADED_TO_CHUNK);
        // The unloaded entry is dropped by hand, so only the reload can restore it.
        data.active.clear();
        TestHost.mirevo(level, 0.0D, 0.0D).load(saved);
        server.tick();
        // Loading the saved tag into a new mob and ticking puts the saved mob's UUID back into the
        // ledger.
        assertEquals(Set.of(spawned().m_20148_()), data.active);
    }

    @Test
    void statusAnswersOperatorsOnly() throws Exception {
        night("");
        MinecraftForge.EVENT_BUS.post(new RegisterCommandsEvent(server.commands));
        StringBuilder out = new StringBuilder();
        server.commands.execute("mirevo status", new CommandSourceStack(server, 2, c -> out.append(c.getString())));
        // Permission level 2 gets the full status line in this fixed format.
        assertEquals("Mirevo | day=1 | next night=1 | natural active=0 | total natural spawns=0", out.toString());
        // Level 1 fails the requirement, so the dispatcher throws CommandSyntaxException.
        assertThrows(CommandSyntaxException.class, () -> server.commands.execute("mirevo status", new CommandSourceStack(server, 1, c -> {})));
    }

    @Test
    void nightDataSurvivesARestartAndLoadsLeniently() throws Exception {
        NightData data = night("");
        UUID id = UUID.randomUUID();
        data.nextNight = 7L;
        data.totalNaturalSpawns = 3L;
        data.track(id);
        // The save writes NightData out, and get then builds a new instance read back from
        // storage.
        level.m_8895_().save();
        NightData restarted = NightData.get(level);
        assertNotSame(data, restarted);
        assertEquals(List.of(7L, 3L, Set.of(id)), List.of(restarted.nextNight, restarted.totalNaturalSpawns, restarted.active));

        CompoundTag tag = new CompoundTag();
        tag.m_128356_("NextNight", -4L);
        ListTag list = new ListTag();
        list.add(new CompoundTag());
        // Type 10 asks for compound entries, and the first saved entry is copied next to an empty
        // compound.
        list.add(data.m_7176_(new CompoundTag()).m_128437_("Active", 10).get(0));
        tag.m_128365_("Active", list);
        NightData loaded = NightData.load(tag);
        // The negative NextNight loads as 0, and the empty compound adds nothing to the active
        // set.
        assertEquals(List.of(0L, Set.of(id)), List.of(loaded.nextNight, loaded.active));
    }
}
