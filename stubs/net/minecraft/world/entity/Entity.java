// Stand-in for Minecraft's Entity.
package net.minecraft.world.entity;

import java.util.UUID;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;

public abstract class Entity {
    protected final RandomSource f_19796_ = new RandomSource();
    protected final SynchedEntityData f_19804_ = new SynchedEntityData();
    private final EntityType<?> type;
    private final Level level;
    private UUID uuid = UUID.randomUUID();
    private double x, y, z;
    private RemovalReason removalReason;

    protected Entity(EntityType<?> type, Level level) { this.type = type; this.level = level; m_8097_(); }

    protected abstract void m_8097_();
    protected abstract void m_7378_(CompoundTag tag);
    protected abstract void m_7380_(CompoundTag tag);
    public Level m_9236_() { return level; }
    public UUID m_20148_() { return uuid; }
    public double m_20185_() { return x; }
    public double m_20186_() { return y; }
    public double m_20189_() { return z; }
    public double m_20188_() { return y + eyeHeight(); }
    protected float eyeHeight() { return type.height * 0.85F; }
    public void setPos(double x, double y, double z) { this.x = x; this.y = y; this.z = z; }
    /**
     * The two rotation arguments are ignored here, while Minecraft stores them.
     */
    public void m_7678_(double x, double y, double z, float yRot, float xRot) { setPos(x, y, z); }
    public AABB m_20191_() { double w = type.width / 2; return new AABB(x - w, y, z - w, x + w, y + type.height, z + w); }
    public double m_20275_(double x, double y, double z) { return (this.x - x) * (this.x - x) + (this.y - y) * (this.y - y) + (this.z - z) * (this.z - z); }
    public double m_20280_(Entity other) { return m_20275_(other.x, other.y, other.z); }
    /**
     * Worked out from the block just below here, while Minecraft keeps a flag that movement sets.
     */
    public boolean m_20096_() { return level.m_8055_(BlockPos.containing(x, y - 0.01, z)).block().solid; }
    public boolean m_20159_() { return false; }
    public boolean m_5833_() { return false; }
    public boolean m_6084_() { return !m_213877_(); }
    /**
     * Ignores its argument here, while Minecraft stores the step height.
     */
    public void m_274367_(float step) {}
    public void m_8119_() {}
    public void m_7822_(byte id) {}
    public void m_5496_(SoundEvent sound, float volume, float pitch) { level.playSound(sound, volume); }

    protected void m_7355_(BlockPos pos, BlockState state) {}

    public void m_146870_() { m_142687_(RemovalReason.DISCARDED); }
    public void m_142687_(RemovalReason reason) { if (removalReason == null) { removalReason = reason; level.removed(this); } }
    public RemovalReason m_146911_() { return removalReason; }
    public boolean m_213877_() { return removalReason != null; }

    /**
     * Position is saved as separate X, Y and Z doubles here; Minecraft writes a Pos list along
     * with motion, rotation and other state.
     */
    public CompoundTag save(CompoundTag tag) {
        tag.m_128362_("UUID", uuid);
        tag.putDouble("X", x); tag.putDouble("Y", y); tag.putDouble("Z", z);
        m_7380_(tag);
        return tag;
    }

    public void load(CompoundTag tag) {
        uuid = tag.m_128342_("UUID");
        setPos(tag.getDouble("X"), tag.getDouble("Y"), tag.getDouble("Z"));
        m_7378_(tag);
    }

    public enum RemovalReason {
        KILLED, DISCARDED, UNLOADED_TO_CHUNK, CHANGED_DIMENSION;

        public boolean m_146965_() { return this == KILLED || this == DISCARDED; }
    }
}
