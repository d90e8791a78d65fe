// Stand-in for Minecraft's ServerPlayerGameMode: a player breaking blocks.
package net.minecraft.server.level;

import net.minecraft.core.BlockPos;

public class ServerPlayerGameMode {
    public ServerPlayer player;
    protected ServerLevel level;

    public ServerPlayerGameMode(ServerPlayer player, ServerLevel level) {
        this.player = player;
        this.level = level;
    }

    public boolean destroyBlock(BlockPos pos) {
        // Only removes the stored state here, with no drops, tool checks or events.
        return level.removeBlock(pos);
    }
}
