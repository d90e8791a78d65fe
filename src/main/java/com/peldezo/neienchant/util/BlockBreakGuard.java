package com.peldezo.neienchant.util;

import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public final class BlockBreakGuard {
    private static final Set<UUID> ACTIVE_PLAYERS = ConcurrentHashMap.newKeySet();

    private BlockBreakGuard() {
    }

    public static boolean isActive(UUID playerUuid) {
        return ACTIVE_PLAYERS.contains(playerUuid);
    }

    // Runs the action once per player at a time; nested calls for the same player are skipped.
    public static void run(UUID playerUuid, Runnable action) {
        if (!ACTIVE_PLAYERS.add(playerUuid)) {
            return;
        }
        try {
            action.run();
        } finally {
            // Removed in finally so an exception from the action cannot leave the player marked
            // active and skip all later calls.
            ACTIVE_PLAYERS.remove(playerUuid);
        }
    }
}
