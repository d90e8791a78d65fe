// Stand-in for Fabric API's ClientPlayConnectionEvents.
package net.fabricmc.fabric.api.client.networking.v1;

import java.util.ArrayList;

import net.minecraft.client.Minecraft;

public final class ClientPlayConnectionEvents {
    public static final Event<Join> JOIN = new Event<>();

    public interface Join {
        void onPlayReady(Object handler, Object sender, Minecraft client);
    }

    /** Stand-in for Fabric API's Event. */
    public static final class Event<T> extends ArrayList<T> {
        public void register(T listener) {
            add(listener);
        }
    }
}
