// Stand-in for Minecraft's LivingEntity.
package net.minecraft.world.entity;

import java.util.*;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.util.Mth;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.ai.attributes.*;
import net.minecraft.world.level.Level;

public abstract class LivingEntity extends Entity {
    private final Map<Attribute, AttributeInstance> attributes = new HashMap<>();
    private float health;
    private float absorption;
    public float f_20883_;
    public boolean sleeping;

    protected LivingEntity(EntityType<? extends LivingEntity> type, Level level) {
        super(type, level);
        (type.attributes != null ? type.attributes : m_21183_().m_22265_()).values.forEach((a, v) -> attributes.put(a, new AttributeInstance(v)));
        health = m_21233_();
    }

    public static AttributeSupplier.Builder m_21183_() {
        return AttributeSupplier.m_22244_().m_22268_(Attributes.f_22276_, 20.0D);
    }

    @Override protected void m_8097_() {}
    public AttributeInstance m_21051_(Attribute attribute) { return attributes.get(attribute); }
    public double m_21133_(Attribute attribute) { return attributes.get(attribute).m_22135_(); }
    public float m_21223_() { return health; }
    public float m_21233_() { return (float) m_21133_(Attributes.f_22276_); }
    public void m_21153_(float health) { this.health = Mth.m_14036_(health, 0.0F, m_21233_()); }
    public float m_6103_() { return absorption; }
    public void m_7911_(float amount) { absorption = Math.max(0.0F, amount); }
    public boolean m_5803_() { return sleeping; }
    public boolean m_21224_() { return health <= 0.0F; }
    @Override public boolean m_6084_() { return super.m_6084_() && !m_21224_(); }

    /**
     * No armour, knockback or short invulnerability after a hit applies here, all of which
     * Minecraft applies.
     */
    public boolean m_6469_(DamageSource source, float amount) {
        if (!m_6084_()) return false;
        float absorbed = Math.min(absorption, amount);
        absorption -= absorbed;
        m_21153_(health - (amount - absorbed));
        SoundEvent sound = m_21224_() ? m_5592_() : m_7975_(source);
        if (sound != null) m_5496_(sound, 1.0F, 1.0F);
        if (m_21224_()) m_6667_(source);
        return true;
    }

    /**
     * The entity is removed at once here; Minecraft keeps it for its death animation and removes
     * it about a second later.
     */
    public void m_6667_(DamageSource source) { m_142687_(RemovalReason.KILLED); }
    protected SoundEvent m_7975_(DamageSource source) { return SoundEvent.m_262824_(new ResourceLocation("minecraft", "entity.generic.hurt")); }
    protected SoundEvent m_5592_() { return SoundEvent.m_262824_(new ResourceLocation("minecraft", "entity.generic.death")); }

    /**
     * Only solid blocks sampled along the line block sight here, with no distance limit; Minecraft
     * also gives false beyond 128 blocks.
     */
    public boolean m_142582_(Entity other) {
        if (other.m_9236_() != m_9236_()) return false;
        double dx = other.m_20185_() - m_20185_(), dy = other.m_20188_() - m_20188_(), dz = other.m_20189_() - m_20189_();
        for (double t = 0; t < 1; t += 0.05 / Math.sqrt(dx * dx + dy * dy + dz * dz))
            if (m_9236_().m_8055_(BlockPos.containing(m_20185_() + dx * t, m_20188_() + dy * t, m_20189_() + dz * t)).block().solid) return false;
        return true;
    }

    @Override protected void m_7380_(CompoundTag tag) { tag.putDouble("Health", health); }
    @Override protected void m_7378_(CompoundTag tag) { health = (float) tag.getDouble("Health"); }
}
