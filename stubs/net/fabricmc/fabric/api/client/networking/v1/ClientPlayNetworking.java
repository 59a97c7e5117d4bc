// Stand-in for Fabric API's ClientPlayNetworking: not the real class; only what the hockey mod calls.
package net.fabricmc.fabric.api.client.networking.v1;

import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.client.Minecraft;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.server.level.ServerPlayer;

/**
 * Sends client payloads to the integrated server: encoded and decoded through the codec that
 * was registered for the payload type, then handed to the server receiver for this player.
 */
public final class ClientPlayNetworking {

    private ClientPlayNetworking() {
    }

    /**
     * Throws IllegalArgumentException for a payload type not registered serverbound, and
     * IllegalStateException when no client player is on the server.
     */
    public static void send(CustomPacketPayload payload) {
        Minecraft client = Minecraft.getInstance();
        if (client == null || client.player == null) {
            throw new IllegalStateException("Cannot send a payload without a client player");
        }
        ServerPlayer player = client.getServer().getPlayerList().getPlayer(client.player.getUUID());
        if (player == null) {
            throw new IllegalStateException("The client player is not on the server");
        }
        StreamCodec<RegistryFriendlyByteBuf, CustomPacketPayload> codec = codecFor(payload.type());
        RegistryFriendlyByteBuf buf = new RegistryFriendlyByteBuf();
        codec.encode(buf, payload);
        CustomPacketPayload decoded = codec.decode(buf);
        ServerPlayNetworking.handle(player, decoded);
    }

    @SuppressWarnings("unchecked")
    private static <T extends CustomPacketPayload> StreamCodec<RegistryFriendlyByteBuf, CustomPacketPayload> codecFor(
            CustomPacketPayload.Type<T> type) {
        StreamCodec<?, ?> codec = PayloadTypeRegistry.serverboundPlay().codec(type);
        return (StreamCodec<RegistryFriendlyByteBuf, CustomPacketPayload>) codec;
    }
}
