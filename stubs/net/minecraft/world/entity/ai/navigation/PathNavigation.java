// Stand-in for Minecraft's PathNavigation: walks straight at its goal.
package net.minecraft.world.entity.ai.navigation;

import net.minecraft.world.entity.*;
import net.minecraft.world.entity.ai.attributes.Attributes;

public class PathNavigation {
    private final Mob mob;
    private Entity target;
    private double[] goal;
    private double speed;

    public PathNavigation(Mob mob) { this.mob = mob; }

    public boolean m_5624_(Entity entity, double speed) { target = entity; goal = null; this.speed = speed; return true; }
    public boolean m_26519_(double x, double y, double z, double speed) { goal = new double[] {x, z}; target = null; this.speed = speed; return true; }
    public void m_26573_() { target = null; goal = null; }
    public boolean m_26571_() { return target == null && goal == null; }

    /**
     * Keeps y and passes through blocks, stepping at most the movement speed times the given speed
     * each tick.
     */
    public void tick() {
        if (m_26571_()) return;
        double dx = (target != null ? target.m_20185_() : goal[0]) - mob.m_20185_(), dz = (target != null ? target.m_20189_() : goal[1]) - mob.m_20189_();
        double distance = Math.hypot(dx, dz);
        double step = Math.min(distance, mob.m_21133_(Attributes.f_22279_) * speed);
        if (distance > 0) mob.setPos(mob.m_20185_() + dx / distance * step, mob.m_20186_(), mob.m_20189_() + dz / distance * step);
        if (goal != null && distance <= step) goal = null;
    }
}
