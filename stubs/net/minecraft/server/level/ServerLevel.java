// Stand-in for Minecraft's ServerLevel: block states by position, air where none is set.
package net.minecraft.server.level;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;

public class ServerLevel {
    private final Map<BlockPos, BlockState> blocks = new HashMap<>();

    public BlockState getBlockState(BlockPos pos) {
        return blocks.getOrDefault(pos, new BlockState(Blocks.AIR));
    }

    /**
     * Stores the state with no update flags, neighbour updates or return value, unlike Minecraft's
     * setBlock.
     */
    public void setBlock(BlockPos pos, BlockState state) {
        blocks.put(pos, state);
    }

    public boolean removeBlock(BlockPos pos) {
        return blocks.remove(pos) != null;
    }
}
