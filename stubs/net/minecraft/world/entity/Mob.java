// Stand-in for Minecraft's Mob.
package net.minecraft.world.entity;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.control.LookControl;
import net.minecraft.world.entity.ai.goal.GoalSelector;
import net.minecraft.world.entity.ai.navigation.PathNavigation;
import net.minecraft.world.level.*;

public abstract class Mob extends LivingEntity {
    protected final GoalSelector f_21345_ = new GoalSelector();
    protected int f_21364_;
    private final PathNavigation navigation = new PathNavigation(this);
    private final LookControl lookControl = new LookControl(this);
    private LivingEntity target;
    private double[] lerp;

    protected Mob(EntityType<? extends Mob> type, Level level) {
        super(type, level);
        m_8099_();
    }

    protected void m_8099_() {}
    public PathNavigation m_21573_() { return navigation; }
    public LookControl m_21563_() { return lookControl; }
    public LivingEntity m_5448_() { return target; }
    public void m_6710_(LivingEntity target) { this.target = target; }
    public boolean m_6785_(double distanceSq) { return true; }
    protected boolean m_8028_() { return false; }
    protected SoundEvent m_7515_() { return null; }

    /**
     * Only the attack damage attribute is dealt here; Minecraft adds knockback, enchantment
     * bonuses and fire.
     */
    public boolean m_7327_(Entity entity) {
        return entity instanceof LivingEntity living && living.m_6469_(new DamageSource(this), (float) m_21133_(Attributes.f_22281_));
    }

    public SpawnGroupData m_6518_(ServerLevelAccessor level, DifficultyInstance difficulty, MobSpawnType reason, SpawnGroupData data, CompoundTag tag) { return data; }

    public void lerpTo(double x, double y, double z) { lerp = new double[] {x, y, z}; }

    @Override public void m_8119_() {
        super.m_8119_();
        // Client copies jump straight to the last lerp target here, while Minecraft moves them
        // there over several ticks.
        if (m_9236_().f_46443_) {
            if (lerp != null) setPos(lerp[0], lerp[1], lerp[2]);
            lerp = null;
            return;
        }
        f_21345_.tick();
        navigation.tick();
    }
}
