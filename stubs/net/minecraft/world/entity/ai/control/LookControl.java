// Stand-in for Minecraft's LookControl.
package net.minecraft.world.entity.ai.control;

import net.minecraft.world.entity.*;

public class LookControl {
    public Entity lookAt;

    public LookControl(Mob mob) {}

    /**
     * Only records the entity here; Minecraft turns the head toward it within the given limits.
     */
    public void m_24960_(Entity entity, float maxYaw, float maxPitch) { lookAt = entity; }
}
