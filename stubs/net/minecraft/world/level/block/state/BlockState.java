// Stand-in for Minecraft's BlockState.
package net.minecraft.world.level.block.state;

import net.minecraft.core.*;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.Block;

public record BlockState(Block block) {
    public boolean m_60713_(Block other) { return block == other; }
    /**
     * Level, position and face are ignored here; only the block's solid flag decides.
     */
    public boolean m_60783_(BlockGetter level, BlockPos pos, Direction face) { return block.solid; }
}
