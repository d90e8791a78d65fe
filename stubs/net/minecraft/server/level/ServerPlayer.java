// Stand-in for Minecraft's ServerPlayer.
package net.minecraft.server.level;

import java.util.UUID;

import net.minecraft.world.item.ItemStack;

public record ServerPlayer(UUID getUUID, ItemStack getMainHandItem) {
    /**
     * Gives the player a random UUID; Minecraft takes a player's UUID from its game profile.
     */
    public ServerPlayer(ItemStack mainHandItem) {
        this(UUID.randomUUID(), mainHandItem);
    }
}
