// Stand-in for Minecraft's Blocks: air and the blocks of a tree.
package net.minecraft.world.level.block;

import java.util.Set;

import net.minecraft.tags.BlockItemTags;

public final class Blocks {
    public static final Block AIR = new Block("air", Set.of());
    public static final Block OAK_LOG = new Block("oak_log", Set.of(BlockItemTags.LOGS.block()));
    public static final Block BIRCH_LOG = new Block("birch_log", Set.of(BlockItemTags.LOGS.block()));
    public static final Block OAK_LEAVES = new Block("oak_leaves", Set.of(BlockItemTags.LEAVES.block()));
}
