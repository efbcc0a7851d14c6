// Stand-in for Minecraft 1.21.1.
package net.minecraft.server.level;

import com.mojang.authlib.GameProfile;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.network.ServerGamePacketListenerImpl;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.neoforged.neoforge.event.entity.player.*;
import static net.neoforged.neoforge.common.NeoForge.EVENT_BUS;

public class ServerPlayer extends Player {
    public final MinecraftServer server;
    public ServerGamePacketListenerImpl connection = new ServerGamePacketListenerImpl();

    public ServerPlayer(MinecraftServer server, ServerLevel level, GameProfile gameProfile) {
        super(level, gameProfile);
        this.server = server;
        server.players.add(this);
    }

    public MinecraftServer getServer() { return server; }
    public ServerLevel serverLevel() { return (ServerLevel) level(); }
    public void interactOn(Entity entity, InteractionHand hand) { EVENT_BUS.post(new PlayerInteractEvent.EntityInteract(this, hand, entity)); }

    /**
     * Ignores the coordinates and angles and does nothing within the same level; the game moves
     * the player either way.
     */
    public void teleportTo(ServerLevel newLevel, double x, double y, double z, float yaw, float pitch) {
        if (newLevel == level()) return;
        setLevel(newLevel);
        EVENT_BUS.post(new PlayerEvent.PlayerChangedDimensionEvent(this));
    }
}
