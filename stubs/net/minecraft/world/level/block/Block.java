// Stand-in for Minecraft's Block.
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.BlockState;

public class Block {
    public final boolean solid;
    public final boolean fluid;
    /**
     * Each block has exactly one state, with no properties.
     */
    private final BlockState state = new BlockState(this);

    public Block(boolean solid, boolean fluid) { this.solid = solid; this.fluid = fluid; }

    public BlockState m_49966_() { return state; }
}
