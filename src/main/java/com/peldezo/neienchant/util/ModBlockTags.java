/*
 * Holds a static tag key for the minecraft:quartz_ores block tag, built once from the block
 * registry; the class can't be instantiated.
 */
package com.peldezo.neienchant.util;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.tags.TagKey;
import net.minecraft.world.level.block.Block;

public final class ModBlockTags {
    public static final TagKey<Block> QUARTZ_ORES = TagKey.create(Registries.BLOCK, Identifier.parse("minecraft:quartz_ores"));

    private ModBlockTags() {
    }
}
