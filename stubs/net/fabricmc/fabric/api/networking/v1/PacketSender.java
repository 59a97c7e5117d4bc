// Stand-in for Fabric API's PacketSender: not the real class; the hockey mod sends nothing through it.
package net.fabricmc.fabric.api.networking.v1;

/** Sends packets to the other side of a connection. */
public interface PacketSender {
}
