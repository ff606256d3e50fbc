// Stand-in for Minecraft's WorldBorder: centred on 0, 0.
package net.minecraft.world.level.border;

import net.minecraft.world.phys.AABB;

public class WorldBorder {
    public double size = 5.9999968E7;

    public boolean m_61935_(AABB box) {
        double half = size / 2;
        return box.minX() >= -half && box.maxX() <= half && box.minZ() >= -half && box.maxZ() <= half;
    }
}
