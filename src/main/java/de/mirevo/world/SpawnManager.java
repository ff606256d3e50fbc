/*
 * Drives natural spawning of the mod's creature in the overworld. Every 20 ticks, tick calls
 * tickCycle, which keeps the saved schedule aligned to the interval grid and checks the config,
 * night, difficulty, game-rule and cap gates. It then picks a random eligible player and hands
 * that player to trySpawn, which makes up to 20 placement attempts. A success moves the schedule
 * one interval forward and records the id in NightData. left removes ids from that ledger, and
 * commands registers a status readout of the same shared data.
 */
package de.mirevo.world;

import de.mirevo.MirevoConfig;
import de.mirevo.MirevoMod;
import de.mirevo.entity.MirevoEntity;
import de.mirevo.logic.NightCycle;

import java.util.List;

import net.minecraft.commands.Commands;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.Difficulty;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.level.GameRules;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.EntityLeaveLevelEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;

/** Schedules, spawns and tracks naturally spawned creatures. */
public final class SpawnManager {
    private SpawnManager() {}

    @SubscribeEvent
    public static void tick(TickEvent.LevelTickEvent event) {
        if (event.phase != TickEvent.Phase.END || !(event.level instanceof ServerLevel level)) return;
        // The game-time modulo limits the cycle to one run every 20 ticks.
        if (level.m_46472_() != Level.f_46428_ || level.m_46467_() % 20L != 0L) return;
        tickCycle(level);
    }

    public static void tickCycle(ServerLevel level) {
        // This repeats the dimension check because tickCycle is public and can be called without
        // going through tick.
        if (level.m_46472_() != Level.f_46428_) return;
        NightData data = NightData.get(level);
        long currentDay = NightCycle.day(level.m_46468_());
        // Pulls a missed night forward onto the interval grid. For example, nextNight 3, current
        // day 10 and interval 4 give 3 + ceil(7/4)*4 = 11.
        long normalizedNextNight = NightCycle.skipMissed(data.nextNight, currentDay, MirevoConfig.INTERVAL.get());
        if (normalizedNextNight != data.nextNight) { data.nextNight = normalizedNextNight; data.m_77762_(); }
        if (!MirevoConfig.NATURAL_SPAWNING.get()) return;
        // Spawning happens only on the scheduled day and only during night ticks 13000 to 22999 of
        // that day.
        if (currentDay != data.nextNight || !NightCycle.isNight(level.m_46468_()) || level.m_46791_() == Difficulty.PEACEFUL) return;
        // The cap counts tracked ids, not loaded entities, so creatures sitting in unloaded chunks
        // still occupy slots.
        if (!level.m_46469_().m_46207_(GameRules.f_46134_) || data.active.size() >= MirevoConfig.MAX_NATURAL.get()) return;
        List<ServerPlayer> candidates = level.m_6907_().stream()
                .filter(p -> p.m_6084_() && !p.m_5833_() && !p.m_5803_()).toList();
        if (candidates.isEmpty()) return;
        // The player is chosen uniformly at random from those that pass the filter above.
        ServerPlayer target = candidates.get(level.f_46441_.m_188503_(candidates.size()));
        // A failure leaves nextNight unchanged, so the spawn is retried every 20 ticks for the
        // rest of that night. A night that passes without a spawn is skipped forward by
        // skipMissed.
        if (trySpawn(level, target)) {
            // The next night is counted from the current day rather than from the old schedule.
            data.nextNight = currentDay + MirevoConfig.INTERVAL.get();
            data.totalNaturalSpawns++;
            data.m_77762_();
        }
    }

    public static boolean trySpawn(ServerLevel level, ServerPlayer target) {
        double min = MirevoConfig.MIN_DISTANCE.get();
        // Raising max to at least min keeps the distance range non-negative when the config values
        // are inverted.
        double max = Math.max(min, MirevoConfig.MAX_DISTANCE.get());
        for (int i = 0; i < 20; i++) {
            double angle = level.f_46441_.m_188500_() * Math.PI * 2.0D;
            // The distance is uniform between min and max, and the angle is uniform around the
            // player.
            double range = min + level.f_46441_.m_188500_() * (max - min);
            int x = (int) Math.floor(target.m_20185_() + Math.cos(angle) * range);
            int z = (int) Math.floor(target.m_20189_() + Math.sin(angle) * range);
            // The chunks holding all four diagonal neighbours (x±1, z±1) must pass the check; >>4
            // converts a block coordinate to a chunk coordinate.
            if (!level.m_7232_(x - 1 >> 4, z - 1 >> 4) || !level.m_7232_(x + 1 >> 4, z + 1 >> 4)
                    || !level.m_7232_(x - 1 >> 4, z + 1 >> 4) || !level.m_7232_(x + 1 >> 4, z - 1 >> 4)) continue;
            BlockPos pos = new BlockPos(x, level.m_6924_(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, x, z), z);
            if (!validSurface(level, pos)) continue;
            boolean tooClose = level.m_6907_().stream().filter(p -> !p.m_5833_())
                    .anyMatch(p -> p.m_20275_(pos.m_123341_() + .5, pos.m_123342_(), pos.m_123343_() + .5) < min * min);
            if (tooClose) continue;
            MirevoEntity mob = MirevoMod.MIREVO.get().m_20615_(level);
            // Failing to create the entity aborts every remaining attempt, not just this one.
            if (mob == null) return false;
            mob.m_7678_(x + .5, pos.m_123342_(), z + .5, level.f_46441_.m_188501_() * 360.0F, 0.0F);
            // A rejected mob is never added to the level, and the next attempt creates a new one.
            if (!level.m_6857_().m_61935_(mob.m_20191_()) || !level.m_45756_(mob, mob.m_20191_()) || level.m_46855_(mob.m_20191_())) continue;
            mob.m_6518_(level, level.m_6436_(pos), MobSpawnType.EVENT, null, null);
            mob.setNatural(true);
            // The id is tracked only after the level accepts the entity, so the cap counts only
            // creatures that were actually added.
            if (level.m_7967_(mob)) { NightData.get(level).track(mob.m_20148_()); return true; }
        }
        return false;
    }

    public static boolean validSurface(ServerLevel level, BlockPos feet) {
        BlockState below = level.m_8055_(feet.m_7495_());
        // The feet must sit above the level's minimum height and need four more blocks below its
        // top. With a top of 320, feet at 315 pass (319 < 320) but 316 fail. The block below must
        // also have a sturdy upward face and must not be one of four excluded blocks.
        return feet.m_123342_() > level.m_141937_() && feet.m_123342_() + 4 < level.m_151558_()
                && below.m_60783_(level, feet.m_7495_(), Direction.UP)
                && !below.m_60713_(Blocks.f_50450_) && !below.m_60713_(Blocks.f_50128_) && !below.m_60713_(Blocks.f_50683_) && !below.m_60713_(Blocks.f_50684_)
                && level.m_6425_(feet).m_76178_();
    }

    @SubscribeEvent
    public static void left(EntityLeaveLevelEvent event) {
        if (!(event.getLevel() instanceof ServerLevel level) || level.m_46472_() != Level.f_46428_) return;
        if (!(event.getEntity() instanceof MirevoEntity mob) || !mob.isNatural()) return;
        Entity.RemovalReason reason = mob.m_146911_();
        // Only reasons passing m_146965_ or a dimension change free a cap slot. Any other removal
        // reason leaves the id counted.
        if (reason != null && (reason.m_146965_() || reason == Entity.RemovalReason.CHANGED_DIMENSION)) NightData.get(level).release(mob.m_20148_());
    }

    @SubscribeEvent
    public static void commands(RegisterCommandsEvent event) {
        event.getDispatcher().register(Commands.m_82127_("mirevo")
                .requires(s -> s.m_6761_(2))
                .then(Commands.m_82127_("status").executes(ctx -> {
                    ServerLevel level = ctx.getSource().m_81377_().m_129783_();
                    NightData data = NightData.get(level);
                    // Day indices are shown one-based, so the stored day 0 is displayed as day 1.
                    ctx.getSource().m_288197_(() -> Component.m_237113_("Mirevo | day=" + (NightCycle.day(level.m_46468_()) + 1)
                            + " | next night=" + (data.nextNight + 1) + " | natural active=" + data.active.size()
                            + " | total natural spawns=" + data.totalNaturalSpawns), false);
                    return 1;
                })));
    }
}
