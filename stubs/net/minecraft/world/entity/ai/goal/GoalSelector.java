// Stand-in for Minecraft's GoalSelector; the mod adds its goals in priority order.
package net.minecraft.world.entity.ai.goal;

import java.util.*;

public class GoalSelector {
    private final List<Goal> goals = new ArrayList<>();
    private final Set<Goal> running = new HashSet<>();

    /**
     * The priority is ignored, so every started goal runs alongside the others; Minecraft ranks
     * goals that share flags.
     */
    public void m_25352_(int priority, Goal goal) { goals.add(goal); }

    public void tick() {
        for (Goal g : goals) if (running.contains(g) && !g.m_8045_()) { running.remove(g); g.m_8041_(); }
        for (Goal g : goals) if (!running.contains(g) && g.m_8036_()) { running.add(g); g.m_8056_(); }
        for (Goal g : goals) if (running.contains(g)) g.m_8037_();
    }
}
