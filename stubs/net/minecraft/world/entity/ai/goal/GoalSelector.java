// Stand-in for Minecraft's GoalSelector..
package net.minecraft.world.entity.ai.goal;

import java.util.*;

public class GoalSelector {
    private record Entry(int priority, Goal goal) {}

    private final List<Entry> goals = new ArrayList<>();
    private final Set<Goal> running = new HashSet<>();

    public void m_25352_(int priority, Goal goal) {
        goals.add(new Entry(priority, goal));
        goals.sort(Comparator.comparingInt(Entry::priority));
    }

    /** Stops the running goals that can't continue, starts those that can be used, ticks the running ones. */
    public void tick() {
        for (Entry e : goals) if (running.contains(e.goal) && !e.goal.m_8045_()) { running.remove(e.goal); e.goal.m_8041_(); }
        for (Entry e : goals) if (!running.contains(e.goal) && e.goal.m_8036_()) { running.add(e.goal); e.goal.m_8056_(); }
        for (Entry e : goals) if (running.contains(e.goal)) e.goal.m_8037_();
    }
}
