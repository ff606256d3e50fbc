/*
 * Plays the mob's voice lines on the client. voice starts a sound only when the mob's chase state
 * equals the requested one and m_6084_ holds, and it takes a sequence number from beginVoice. Each
 * tick the sound follows the mob's position. It stops itself when m_6084_ fails, m_213877_ holds,
 * the chase state changes, or voiceSequence no longer equals the number it was created with.
 */
package de.mirevo.client;

import de.mirevo.MirevoConfig;
import de.mirevo.MirevoMod;
import de.mirevo.entity.MirevoEntity;

import net.minecraft.client.Minecraft;
import net.minecraft.client.resources.sounds.AbstractTickableSoundInstance;
import net.minecraft.client.resources.sounds.SoundInstance;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;

/** Positional client voice sounds that follow the mob and stop once its state changes. */
public final class MirevoAudio {
    private MirevoAudio() {
    }

    /**
     * Any index is accepted, because normalSound reduces it to one of four sounds.
     */
    public static void voice(MirevoEntity mob, int index, boolean hunting) {
        if (mob.isChasing() == hunting && mob.m_6084_()) {
            // The new instance is handed to the client's sound manager. It then drives itself
            // through its own tick method.
            Minecraft.m_91087_().m_91106_()
                .m_120367_(new Voice(mob, index, hunting, mob.beginVoice()));
        }
    }

    private static final class Voice extends AbstractTickableSoundInstance {
        private final MirevoEntity mob;
        private final boolean hunting;
        private final int sequence;

        Voice(MirevoEntity mob, int index, boolean hunting, int sequence) {
            super(MirevoMod.normalSound(index), SoundSource.HOSTILE, RandomSource.m_216327_());
            this.mob = mob;
            this.hunting = hunting;
            this.sequence = sequence;
            // The volume is read once here, so a config change does not affect a voice that is
            // already playing.
            f_119573_ = MirevoConfig.VOLUME.get().floatValue();
            f_119574_ = 1.0F;
            f_119578_ = false;
            f_119582_ = false;
            f_119580_ = SoundInstance.Attenuation.LINEAR;
            f_119575_ = mob.m_20185_();
            // The source sits 1.7 blocks above the mob's base position. The same offset is
            // reapplied every tick.
            f_119576_ = mob.m_20186_() + 1.7D;
            f_119577_ = mob.m_20189_();
        }

        @Override
        public void m_7788_() {
            // Any one of these conditions ends the sound at once, and the return skips the
            // position update. A sequence mismatch lets a newer voice cut off this one.
            if (!mob.m_6084_() || mob.m_213877_() || mob.isChasing() != hunting
                || mob.voiceSequence() != sequence) {
                m_119609_();
                return;
            }
            // Refreshing the coordinates every tick keeps the sound attached to the moving mob.
            f_119575_ = mob.m_20185_();
            f_119576_ = mob.m_20186_() + 1.7D;
            f_119577_ = mob.m_20189_();
        }
    }
}
