/*
 * Drives one Mirevo against a player on a test server through chasing, striking, missing,
 * despawning without damage, sound scheduling and save/load. meet() makes a fresh server with the
 * given config and puts the player at the origin and the mob a given distance east. ticks()
 * advances the server. effects() filters the effects recorded by the level and returns their
 * amounts.
 */
package de.mirevo.entity;

import static org.junit.jupiter.api.Assertions.*;

import de.mirevo.*;
import de.mirevo.logic.NightCycle;
import de.mirevo.world.NightData;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.SimpleParticleType;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.*;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;

import org.junit.jupiter.api.Test;

class MirevoEntityTest {
    /**
     * These fields are replaced on every meet() call, so a test that calls meet() twice works on
     * the second set only.
     */
    private MinecraftServer server;
    private ServerLevel level;
    private ServerPlayer player;
    private MirevoEntity mob;

    private void meet(String toml, double distance) throws Exception {
        server = TestHost.server(toml);
        level = server.m_129783_();
        player = TestHost.player(level, 0.5D, 0.5D);
        mob = TestHost.mirevo(level, 0.5D + distance, 0.5D);
    }

    private void ticks(int n) { for (int i = 0; i < n; i++) server.tick(); }

    private List<Double> effects(Object kind) {
        // A Class matches any effect whose subject is an instance of it. Any other kind must be
        // equal to the subject.
        return level.effects.stream().filter(e -> kind instanceof Class<?> c ? c.isInstance(e.what()) : kind.equals(e.what())).map(Level.Effect::amount).toList();
    }

    /**
     * Ticks until the "attack" controller has a triggered animation and fails after 100 ticks
     * without one.
     */
    private void untilWindUp() {
        for (int i = 0; mob.getAnimatableInstanceCache().getManagerForId(0).getAnimationControllers().get("attack").triggeredAnimation == null; i++) {
            assertTrue(i < 100, "no wind-up");
            ticks(1);
        }
    }

    @Test
    void chasesReachesAndStrikesAfterAWindUpWithACooldown() throws Exception {
        meet("", 8.0D);
        ticks(1);
        assertTrue(mob.isChasing());
        assertEquals(NightCycle.chaseAttribute(1.02D), mob.m_21133_(Attributes.f_22279_), 1e-9);
        // Starting the chase records the ATTACK sound once, with amount 1.5.
        assertEquals(List.of(1.5D), effects(MirevoMod.ATTACK.get()));
        untilWindUp();
        // health[i] is read after the i-th tick past the wind-up, and index 0 stays unused.
        float[] health = new float[31];
        for (int i = 1; i <= 30; i++) { ticks(1); health[i] = player.m_21223_(); }
        // The 6-damage strike lands on the 6th tick after the wind-up (20 to 14). The next one
        // lands 24 ticks later, on tick 30 (14 to 8).
        assertEquals(List.of(20.0F, 14.0F, 14.0F, 8.0F), List.of(health[5], health[6], health[29], health[30]));
    }

    @Test
    void onlyEligiblePlayersInRangeAndSightAreChased() throws Exception {
        // Each case alone must stop a chase: creative, spectator, 23 blocks instead of 8, a wall
        // between the two, or a target in another level.
        for (String c : new String[] {"creative", "spectator", "far", "wall", "elsewhere"}) {
            meet("", c.equals("far") ? 23.0D : 8.0D);
            player.creative = c.equals("creative");
            player.spectator = c.equals("spectator");
            // A six-high column at x 4 stands between the player at 0.5 and the mob at 8.5.
            if (c.equals("wall")) for (int y = 64; y < 70; y++) level.m_7731_(new BlockPos(4, y, 0), Blocks.f_50069_.m_49966_(), 3);
            if (c.equals("elsewhere")) {
                player.m_146870_();
                // The pursuit is forced onto a player in an added level, and the next tick must
                // drop it.
                mob.startPursuit(TestHost.player(server.addLevel(new ResourceKey<>(MirevoMod.id(c))), 0.5D, 0.5D));
            }
            ticks(1);
            assertFalse(mob.isChasing(), c);
        }
    }

    @Test
    void aStrikeOutOfReachMissesAndTheRememberedVictimReturns() throws Exception {
        meet("", 8.0D);
        untilWindUp();
        player.setPos(20.5D, 64.0D, 0.5D);
        // The player left after the wind-up, so the strike six ticks later deals no damage.
        ticks(6);
        assertEquals(20.0F, player.m_21223_());
        player.setPos(-30.5D, 64.0D, 0.5D);
        ServerPlayer bystander = TestHost.player(level, 0.5D, 5.5D);
        bystander.creative = true;
        // A creative bystander is set as target while the real victim is 31 blocks away.
        mob.m_6710_(bystander);
        ticks(1);
        // One tick later the target is the remembered player again.
        assertSame(player, mob.m_5448_());
    }

    @Test
    void aChaseWithoutDamageVanishesInSmokeAndHitsRestartTheCount() throws Exception {
        for (String particles : new String[] {"1.0", "0.0"}) {
            meet("despawnTicksWithoutDamage = 20\nparticleAmount = " + particles + "\n", 8.0D);
            // Marked natural so that its removal must also clear the active set of NightData.
            mob.setNatural(true);
            ticks(1);
            player.creative = true;
            // A creative player cannot be damaged, so 20 ticks without damage reach
            // despawnTicksWithoutDamage and the mob is removed.
            ticks(20);
            assertTrue(mob.m_213877_() && NightData.get(level).active.isEmpty());
            // With particleAmount 1.0 the smoke is three bursts sized 28, 28 and 14, and with 0.0
            // there is none.
            assertEquals(particles.equals("1.0") ? List.of(28.0D, 28.0D, 14.0D) : List.of(), effects(SimpleParticleType.class));
        }
        for (String damage : new String[] {"6.0", "0.0"}) {
            meet("attackDamage = " + damage + "\n", 20.0D);
            ticks(3);
            player.m_7911_(4.0F);
            mob.m_7327_(player);
            // Only a hit dealing real damage resets the count to 0. With attackDamage 0.0 the
            // count keeps running and reads 2.
            assertEquals(damage.equals("6.0") ? 0 : 2, mob.ticksWithoutDamage());
        }
    }

    @Test
    void callsInTurnWhileCalmHuntsWhileChasingAndStompsPerStride() throws Exception {
        meet("", 8.0D);
        player.m_146870_();
        // Play lengths in ticks of the four calm calls. The next call must wait for the previous
        // one's length plus 100.
        int[] length = {73, 102, 92, 94};
        int last = 0, cue = 0;
        for (int tick = 0; tick < 3000; tick++) {
            level.effects.clear();
            ticks(1);
            assertTrue(effects(SoundEvent.class).isEmpty());
            for (double id : effects(Byte.class)) {
                assertEquals(70 + cue % 4, id);
                // For example, cue 2 follows cue 1, whose length is 102, so it needs a gap of at
                // least 202 ticks.
                assertTrue(cue == 0 || tick - last >= length[(cue + 3) % 4] + 100);
                last = tick;
                cue++;
            }
        }
        // 3000 ticks must be enough for at least two full turns of the four calls.
        assertTrue(cue >= 8);
        mob.m_6469_(new DamageSource(null), 1000.0F);
        // Heavy damage must not record a sound effect directly.
        assertTrue(effects(SoundEvent.class).isEmpty());

        meet("detectionDistance = 64.0\n", 40.0D);
        ticks(1);
        double start = mob.m_20185_();
        ticks(40);
        // One stomp per 1.4311456 blocks covered. For example, 20 blocks give 13 stomps, since 14
        // strides would need 20.04.
        assertEquals((int) ((start - mob.m_20185_()) / 1.4311456D), effects(MirevoMod.STOMP.get()).size());
        ticks(360);
        assertFalse(effects(Byte.class).isEmpty());
        // Calls made while hunting use ids 74 to 77, not the calm 70 to 73.
        for (double id : effects(Byte.class)) assertTrue(id >= 74 && id <= 77);
    }

    @Test
    void saveAndLoadKeepTheChaseAndTheFirstTickConfigures() throws Exception {
        meet("", 8.0D);
        mob.setNatural(true);
        ticks(5);
        CompoundTag tag = mob.save(new CompoundTag());
        mob.m_146870_();
        MirevoEntity copy = TestHost.mirevo(level, 9.0D, 0.5D);
        copy.load(tag);
        CompoundTag again = copy.save(new CompoundTag());
        for (String key : List.of("MirevoNoDamageTicks", "MirevoSoundIndex", "MirevoSoundDelay", "MirevoHuntSoundDelay"))
            assertEquals(tag.m_128451_(key), again.m_128451_(key), key);
        assertTrue(copy.isNatural() && copy.isChasing());
        ticks(1);
        // The copy finds its saved target again on its first tick.
        assertSame(player, copy.m_5448_());

        tag.m_128379_("MirevoChasing", false);
        tag.m_128405_("MirevoSoundIndex", -1);
        tag.m_128405_("MirevoHuntSoundDelay", 500);
        copy.load(tag);
        // With chasing off, the count reads -1. A sound index of -1 comes back as 3, and a hunt
        // delay of 500 is cut to 120.
        assertEquals(List.of(-1, 3, 120), List.of(copy.ticksWithoutDamage(), copy.nextAmbientIndex(), copy.save(new CompoundTag()).m_128451_("MirevoHuntSoundDelay")));

        meet("", 50.0D);
        ticks(1);
        // A second config is loaded while the mob already exists.
        TestHost.server("health = 60.0\nattackDamage = 9.0\ndetectionDistance = 30.0\n");
        mob.m_21153_(20.0F);
        mob.load(mob.save(new CompoundTag()));
        ticks(1);
        // The health ratio is kept: 20 of 40 becomes 30 of 60. Damage and detection take the new
        // values.
        assertEquals(List.of(30.0D, 9.0D, 30.0D), List.of((double) mob.m_21223_(), mob.m_21133_(Attributes.f_22281_), mob.m_21133_(Attributes.f_22277_)));
    }
}
