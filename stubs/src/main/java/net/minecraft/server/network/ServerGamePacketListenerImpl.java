// Stand-in for Minecraft 1.21.1.
package net.minecraft.server.network;

import java.util.*;

public class ServerGamePacketListenerImpl {
    public final List<Object> sent = new ArrayList<>();

    /**
     * Records packets in sent; nothing goes over a network.
     */
    public void send(Object packet) { sent.add(packet); }
}
