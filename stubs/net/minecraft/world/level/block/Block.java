// Stand-in for Minecraft's Block: its name and block tags.
package net.minecraft.world.level.block;

import java.util.Set;

import net.minecraft.tags.TagKey;

public record Block(String name, Set<TagKey<Block>> tags) {
}
