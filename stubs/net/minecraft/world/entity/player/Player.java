// Stand-in for Minecraft's Player.
package net.minecraft.world.entity.player;

import net.minecraft.world.entity.*;
import net.minecraft.world.level.Level;

public abstract class Player extends LivingEntity {
    public boolean creative;
    public boolean spectator;

    protected Player(Level level) { super(EntityType.f_20532_, level); }

    public boolean m_7500_() { return creative; }
    @Override public boolean m_5833_() { return spectator; }
    /**
     * Fixed here, while Minecraft lowers it when the player crouches or swims.
     */
    @Override protected float eyeHeight() { return 1.62F; }
}
