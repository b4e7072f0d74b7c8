// Stand-in for Minecraft's GoalSelector.
package net.minecraft.world.entity.ai.goal;

import java.util.*;

public class GoalSelector {
    private final List<Map.Entry<Integer, Goal>> goals = new ArrayList<>();

    public void m_25352_(int priority, Goal goal) { goals.add(Map.entry(priority, goal)); goals.sort(Map.Entry.comparingByKey()); }

    public void tick() {
        for (Map.Entry<Integer, Goal> entry : goals) {
            Goal goal = entry.getValue();
            if (goal.running && !goal.m_8045_()) {
                // No stop call here; Minecraft's selector stops a goal that ends.
                goal.running = false;
            } else if (!goal.running && goal.m_8036_()) {
                goal.m_8056_();
                goal.running = true;
            }
            if (goal.running) goal.m_8037_();
        }
    }
}
