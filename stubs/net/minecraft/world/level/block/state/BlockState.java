// Stand-in for Minecraft's BlockState.
package net.minecraft.world.level.block.state;

import net.minecraft.tags.TagKey;
import net.minecraft.world.level.block.Block;

public record BlockState(Block getBlock) {
    /**
     * Reads the block's fixed tag set, whereas Minecraft resolves tags from loaded data.
     */
    public boolean is(TagKey<Block> tag) {
        return getBlock.tags().contains(tag);
    }
}
