// Stand-in for Minecraft's WorldBorder.
package net.minecraft.world.level.border;

import net.minecraft.world.phys.AABB;

public class WorldBorder {
    /**
     * The border stays centred on the origin; only this half-width can change.
     */
    public double half = 2.9999984E7;

    public boolean m_61935_(AABB box) { return box.minX() >= -half && box.maxX() <= half && box.minZ() >= -half && box.maxZ() <= half; }
}
