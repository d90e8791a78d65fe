/*
 * Carries an enchantment id string and an integer level as a custom network packet, with a codec
 * that serializes both fields in a fixed order.
 */
package com.peldezo.neienchant.network;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.Identifier;

public record ApplyEnchantmentPayload(String enchantmentId, int level) implements CustomPacketPayload {
    public static final Type<ApplyEnchantmentPayload> TYPE = new Type<>(Identifier.fromNamespaceAndPath("neienchant", "apply_enchantment"));
    /**
     * Writes enchantmentId as a UTF-8 string and then level as a VarInt, and reads them back in
     * that order into the constructor, so both sides must keep that order.
     */
    public static final StreamCodec<RegistryFriendlyByteBuf, ApplyEnchantmentPayload> STREAM_CODEC = StreamCodec.composite(
            ByteBufCodecs.STRING_UTF8,
            ApplyEnchantmentPayload::enchantmentId,
            ByteBufCodecs.VAR_INT,
            ApplyEnchantmentPayload::level,
            ApplyEnchantmentPayload::new
    );

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }
}
