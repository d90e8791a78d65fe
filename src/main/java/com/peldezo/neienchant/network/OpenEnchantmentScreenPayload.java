/*
 * Wraps a single integer slot id in a custom network packet, identified by the open_enchant_screen
 * id and encoded as a VarInt.
 */
package com.peldezo.neienchant.network;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.Identifier;

public record OpenEnchantmentScreenPayload(int sourceSlotId) implements CustomPacketPayload {
    public static final Type<OpenEnchantmentScreenPayload> TYPE = new Type<>(Identifier.fromNamespaceAndPath("neienchant", "open_enchant_screen"));
    /**
     * Encodes only sourceSlotId as a VarInt, so a small non-negative slot number such as 5 takes
     * one byte, while any negative value takes five.
     */
    public static final StreamCodec<RegistryFriendlyByteBuf, OpenEnchantmentScreenPayload> STREAM_CODEC = StreamCodec.composite(
            ByteBufCodecs.VAR_INT,
            OpenEnchantmentScreenPayload::sourceSlotId,
            OpenEnchantmentScreenPayload::new
    );

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }
}
