/*
 * Makes breaking a log with a tree_feller tool on the server also break the rest of that tree. A
 * hook at the head of destroyBlock checks the block and the held tool, then runs the felling under
 * a per-player guard. The felling collects face-connected logs of the same block type, keeps the
 * leaves whose nearest log belongs to that tree, and breaks each block through the same
 * destroyBlock. Both searches finish before anything is broken, so the leaf test still sees the
 * tree's logs.
 */
package com.peldezo.neienchant.mixin;

import com.peldezo.neienchant.util.BlockBreakGuard;
import com.peldezo.neienchant.util.EnchantmentHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.level.ServerPlayerGameMode;
import net.minecraft.tags.BlockItemTags;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(ServerPlayerGameMode.class)
public abstract class TreeFellerMixin {

    @Shadow public ServerPlayer player;
    @Shadow protected ServerLevel level;

    private static final int MAX_LOGS = 128;
    private static final int MAX_LEAVES = 256;
    private static final int MAX_LEAF_DISTANCE = 7;

    /**
     * Running at HEAD means the block is not yet removed, so the state read below is still the
     * log. The vanilla method breaks pos itself after this returns.
     */
    @Inject(method = "destroyBlock", at = @At("HEAD"))
    private void onBlockDestroy(BlockPos pos, CallbackInfoReturnable<Boolean> cir) {
        // fellTree's own destroyBlock calls re-enter this hook, and this check on the player's
        // UUID is the exit for those nested calls.
        if (BlockBreakGuard.isActive(player.getUUID())) {
            return;
        }

        BlockState state = level.getBlockState(pos);
        if (!state.is(BlockItemTags.LOGS.block())) return;

        ItemStack tool = player.getMainHandItem();
        if (!EnchantmentHelper.hasEnchantment(tool, "neienchant:tree_feller")) return;

        Block logBlock = state.getBlock();
        BlockBreakGuard.run(player.getUUID(), () -> fellTree(pos, logBlock));
    }

    private void fellTree(BlockPos startPos, Block logBlock) {
        Set<BlockPos> logs = collectConnectedLogs(startPos, logBlock);
        List<BlockPos> leaves = collectConnectedLeaves(logs);

        ServerPlayerGameMode gameMode = (ServerPlayerGameMode) (Object) this;

        for (BlockPos logPos : logs) {
            // startPos is skipped because the outer destroyBlock call breaks it once the hook
            // returns.
            if (logPos.equals(startPos)) {
                continue;
            }

            BlockState logState = level.getBlockState(logPos);
            // State is read again just before each break, since earlier breaks in this loop can
            // change the world.
            if (logState.getBlock() == logBlock) {
                gameMode.destroyBlock(logPos);
            }
        }

        for (BlockPos leafPos : leaves) {
            BlockState leafState = level.getBlockState(leafPos);
            if (leafState.is(BlockItemTags.LEAVES.block())) {
                gameMode.destroyBlock(leafPos);
            }
        }
    }

    /**
     * Breadth-first search over the six face neighbours, so logs that meet only at an edge or
     * corner are not reached. The start position is always in the result.
     */
    private Set<BlockPos> collectConnectedLogs(BlockPos startPos, Block logBlock) {
        LinkedList<BlockPos> queue = new LinkedList<>();
        Set<BlockPos> visited = new HashSet<>();
        queue.add(startPos);
        visited.add(startPos);

        // The cap is tested only before each poll, so with 127 visited, one poll can add several
        // neighbours and end above MAX_LOGS.
        while (!queue.isEmpty() && visited.size() < MAX_LOGS) {
            BlockPos current = queue.poll();

            for (Direction direction : Direction.values()) {
                BlockPos neighbor = current.relative(direction);
                if (visited.contains(neighbor)) {
                    continue;
                }

                BlockState neighborState = level.getBlockState(neighbor);
                if (neighborState.getBlock() == logBlock) {
                    visited.add(neighbor);
                    queue.add(neighbor);
                }
            }
        }

        return visited;
    }

    private List<BlockPos> collectConnectedLeaves(Set<BlockPos> logs) {
        LinkedList<BlockPos> queue = new LinkedList<>();
        Set<BlockPos> visited = new HashSet<>(logs);

        for (BlockPos logPos : logs) {
            for (Direction direction : Direction.values()) {
                BlockPos neighbor = logPos.relative(direction);
                if (visited.contains(neighbor)) {
                    continue;
                }

                BlockState neighborState = level.getBlockState(neighbor);
                if (neighborState.is(BlockItemTags.LEAVES.block())) {
                    visited.add(neighbor);
                    queue.add(neighbor);
                }
            }
        }

        List<BlockPos> leaves = new ArrayList<>();
        // Every connected leaf is expanded whether or not it passes the test, so leaves reached
        // through another tree's leaves are still found. Only accepted leaves count toward
        // MAX_LEAVES.
        while (!queue.isEmpty() && leaves.size() < MAX_LEAVES) {
            BlockPos current = queue.poll();
            if (leafBelongsToTree(current, logs)) {
                leaves.add(current);
            }

            for (Direction direction : Direction.values()) {
                BlockPos neighbor = current.relative(direction);
                if (visited.contains(neighbor)) {
                    continue;
                }

                BlockState neighborState = level.getBlockState(neighbor);
                if (neighborState.is(BlockItemTags.LEAVES.block())) {
                    visited.add(neighbor);
                    queue.add(neighbor);
                }
            }
        }

        return leaves;
    }

    /**
     * Breadth-first search from the leaf through leaves only. Positions leave the queue in order
     * of distance, so the first log found is the nearest and later logs at that distance are ties.
     * The result is true only when a nearest log is in treeLogs and no tied log is foreign, and
     * false when no log lies within reach.
     */
    private boolean leafBelongsToTree(BlockPos leafPos, Set<BlockPos> treeLogs) {
        LinkedList<BlockPos> queue = new LinkedList<>();
        Map<BlockPos, Integer> distances = new HashMap<>();
        queue.add(leafPos);
        distances.put(leafPos, 0);

        int nearestLogDistance = Integer.MAX_VALUE;
        boolean nearestIsTreeLog = false;
        boolean nearestIsForeignLog = false;

        while (!queue.isEmpty()) {
            BlockPos current = queue.poll();
            int distance = distances.get(current);

            // Positions at distance 8 are queued but neither examined nor expanded.
            if (distance > MAX_LEAF_DISTANCE) {
                continue;
            }

            BlockState state = level.getBlockState(current);
            if (state.is(BlockItemTags.LOGS.block())) {
                if (distance == 0) {
                    continue;
                }

                // Example: a tree log at 2 and a foreign log at 2 set both flags, so the leaf
                // stays. A tree log at 1 and a foreign log at 3 set only the tree flag, so the
                // leaf is taken.
                if (distance < nearestLogDistance) {
                    nearestLogDistance = distance;
                    nearestIsTreeLog = treeLogs.contains(current);
                    nearestIsForeignLog = !treeLogs.contains(current);
                } else if (distance == nearestLogDistance) {
                    if (treeLogs.contains(current)) {
                        nearestIsTreeLog = true;
                    } else {
                        nearestIsForeignLog = true;
                    }
                }
                continue;
            }

            // Air and other non-leaf blocks end a path, and logs are never expanded, so a distance
            // counts only steps through leaves.
            if (!state.is(BlockItemTags.LEAVES.block())) {
                continue;
            }

            for (Direction direction : Direction.values()) {
                BlockPos neighbor = current.relative(direction);
                if (!distances.containsKey(neighbor)) {
                    distances.put(neighbor, distance + 1);
                    queue.add(neighbor);
                }
            }
        }

        return nearestIsTreeLog && !nearestIsForeignLog;
    }
}
