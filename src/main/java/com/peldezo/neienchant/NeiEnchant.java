package com.peldezo.neienchant;

import com.peldezo.neienchant.network.ApplyEnchantmentPayload;
import com.peldezo.neienchant.network.OpenEnchantmentScreenPayload;
import com.peldezo.neienchant.network.RemoveEnchantmentPayload;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;

/**
 * Registers the payloads that the client sends to the server.
 */
public class NeiEnchant implements ModInitializer {

    @Override
    public void onInitialize() {
        PayloadTypeRegistry.playC2S().register(OpenEnchantmentScreenPayload.TYPE, OpenEnchantmentScreenPayload.STREAM_CODEC);
        PayloadTypeRegistry.playC2S().register(ApplyEnchantmentPayload.TYPE, ApplyEnchantmentPayload.STREAM_CODEC);
        PayloadTypeRegistry.playC2S().register(RemoveEnchantmentPayload.TYPE, RemoveEnchantmentPayload.STREAM_CODEC);
    }
}
