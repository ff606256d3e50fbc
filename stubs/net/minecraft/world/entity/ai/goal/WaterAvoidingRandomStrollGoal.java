// Stand-in for Minecraft's WaterAvoidingRandomStrollGoal.
package net.minecraft.world.entity.ai.goal;

import net.minecraft.world.entity.PathfinderMob;

public class WaterAvoidingRandomStrollGoal extends Goal {
    private final PathfinderMob mob;
    private final double speed;

    public WaterAvoidingRandomStrollGoal(PathfinderMob mob, double speed, float probability) { this.mob = mob; this.speed = speed; }

    @Override public boolean m_8036_() { return mob.m_21573_().m_26571_() && mob.m_9236_().f_46441_.m_188503_(120) == 0; }
    @Override public boolean m_8045_() { return !mob.m_21573_().m_26571_(); }

    /**
     * Picks a point up to 10 blocks away on x and z and never checks for water, unlike Minecraft.
     */
    @Override public void m_8056_() {
        var random = mob.m_9236_().f_46441_;
        mob.m_21573_().m_26519_(mob.m_20185_() + random.m_188503_(21) - 10, mob.m_20186_(), mob.m_20189_() + random.m_188503_(21) - 10, speed);
    }
}
