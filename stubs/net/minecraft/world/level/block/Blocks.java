// Stand-in for Minecraft's Blocks: the four the mod excludes, stone, air and water.
package net.minecraft.world.level.block;

public class Blocks {
    public static final Block f_50016_ = new Block(false, false);
    public static final Block f_50069_ = new Block(true, false);
    public static final Block f_49990_ = new Block(false, true);
    public static final Block f_50450_ = new Block(true, false);
    public static final Block f_50128_ = new Block(true, false);
    public static final Block f_50683_ = new Block(true, false);
    public static final Block f_50684_ = new Block(true, false);
}
