/*
 * Wraps an enchantment id string in a custom network packet, identified by the remove_enchantment
 * id and encoded by a one-field codec.
 */
package com.peldezo.neienchant.network;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.Identifier;

public record RemoveEnchantmentPayload(String enchantmentId) implements CustomPacketPayload {
    public static final Type<RemoveEnchantmentPayload> TYPE = new Type<>(Identifier.fromNamespaceAndPath("neienchant", "remove_enchantment"));
    public static final StreamCodec<RegistryFriendlyByteBuf, RemoveEnchantmentPayload> STREAM_CODEC = StreamCodec.composite(
            ByteBufCodecs.STRING_UTF8,
            RemoveEnchantmentPayload::enchantmentId,
            RemoveEnchantmentPayload::new
    );

    /**
     * Returns the static TYPE, so every instance reports the same remove_enchantment identifier,
     * which is what tells this payload apart from the other packets.
     */
    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }
}
