// Stand-in for Minecraft's Registry: values by identifier.
package net.minecraft.core;

import java.util.*;

import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;

public class Registry<T> {
    private final Map<Identifier, Holder.Reference<T>> entries = new HashMap<>();

    public void register(Identifier id, T value) {
        entries.put(id, new Holder.Reference<>(new ResourceKey<>(id), value));
    }

    public Optional<Holder.Reference<T>> get(Identifier id) {
        return Optional.ofNullable(entries.get(id));
    }
}
