/*
 * Defines a network payload with no fields under the id hockey:shoot_puck, which is used to shoot
 * the carried puck. Its codec writes and reads nothing.
 */
package com.dorvania.mod.network;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.Identifier;

/**
 * Shoot the carried puck. Empty payload.
 */
public record ShootPuckPayload() implements CustomPacketPayload {

    public static final CustomPacketPayload.Type<ShootPuckPayload> ID =
            new CustomPacketPayload.Type<>(Identifier.fromNamespaceAndPath("hockey", "shoot_puck"));

    /**
     * StreamCodec.unit encodes zero bytes and decodes to this shared instance, and a record with
     * no fields equals every other instance of itself.
     */
    public static final StreamCodec<RegistryFriendlyByteBuf, ShootPuckPayload> CODEC =
            StreamCodec.unit(new ShootPuckPayload());

    @Override
    public CustomPacketPayload.Type<? extends CustomPacketPayload> type() {
        return ID;
    }
}
