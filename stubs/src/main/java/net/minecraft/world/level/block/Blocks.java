// Stand-in for the game's Blocks: the ones the mod names, and those the stand-in world is built of.
package net.minecraft.world.level.block;

import net.minecraft.tags.BlockTags;

public class Blocks {
    public static final Block f_50016_ = new Block("air", false, false);
    public static final Block f_50493_ = new Block("dirt", true, false);
    public static final Block f_50440_ = new Block("grass_block", true, false);
    public static final Block f_50034_ = new Block("grass", false, false);
    public static final Block f_50359_ = new Block("tall_grass", false, false);
    public static final Block f_50035_ = new Block("fern", false, false);
    public static final Block f_50360_ = new Block("large_fern", false, false);
    public static final Block f_49999_ = new Block("oak_log", true, false);
    public static final Block f_50705_ = new Block("oak_planks", true, false);
    /**
     * Only these five leaves join the leaves tag here; the game's tag also holds spruce, mangrove,
     * cherry and azalea leaves.
     */
    public static final Block f_50050_ = new Block("oak_leaves", true, false, BlockTags.f_13035_);
    public static final Block f_50052_ = new Block("birch_leaves", true, false, BlockTags.f_13035_);
    public static final Block f_50053_ = new Block("jungle_leaves", true, false, BlockTags.f_13035_);
    public static final Block f_50054_ = new Block("acacia_leaves", true, false, BlockTags.f_13035_);
    public static final Block f_50055_ = new Block("dark_oak_leaves", true, false, BlockTags.f_13035_);
    public static final Block f_271445_ = new PinkPetalsBlock("pink_petals");
    public static final Block f_49990_ = new Block("water", false, true);
    public static final Block f_50126_ = new Block("ice", true, false);
}
