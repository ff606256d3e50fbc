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

    /** Each tick steps toward the goal by movement speed times speed. */
    public void tick() {
        if (m_26571_()) return;
        double dx = (target != null ? target.m_20185_() : goal[0]) - mob.m_20185_();
        double dz = (target != null ? target.m_20189_() : goal[1]) - mob.m_20189_();
        double distance = Math.hypot(dx, dz);
        double step = Math.min(distance, mob.m_21133_(Attributes.f_22279_) * speed);
        if (distance > 0) mob.move(dx / distance * step, dz / distance * step);
        if (goal != null && distance <= step) goal = null;
    }
}
