// Stand-in for Minecraft's AbstractTickableSoundInstance.
package net.minecraft.client.resources.sounds;

import net.minecraft.sounds.*;
import net.minecraft.util.RandomSource;

public abstract class AbstractTickableSoundInstance implements SoundInstance {
    public final SoundEvent sound;
    public float f_119573_ = 1.0F;
    public float f_119574_ = 1.0F;
    public double f_119575_;
    public double f_119576_;
    public double f_119577_;
    public boolean f_119578_;
    public boolean f_119582_;
    public Attenuation f_119580_ = Attenuation.LINEAR;
    private boolean stopped;

    /**
     * Drops source and random, which the real sound instance stores for its category and
     * variation.
     */
    protected AbstractTickableSoundInstance(SoundEvent sound, SoundSource source, RandomSource random) { this.sound = sound; }

    public abstract void m_7788_();
    public boolean m_7801_() { return stopped; }
    protected final void m_119609_() { stopped = true; }
}
