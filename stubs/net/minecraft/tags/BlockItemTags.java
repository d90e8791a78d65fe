// Stand-in for Minecraft's BlockItemTags: only their block tags.
package net.minecraft.tags;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.world.level.block.Block;

public record BlockItemTags(TagKey<Block> block) {
    public static final BlockItemTags LOGS = new BlockItemTags(TagKey.create(Registries.BLOCK, Identifier.parse("logs")));
    public static final BlockItemTags LEAVES = new BlockItemTags(TagKey.create(Registries.BLOCK, Identifier.parse("leaves")));
}
