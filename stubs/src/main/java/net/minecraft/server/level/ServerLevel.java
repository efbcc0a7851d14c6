// Stand-in for Minecraft 1.21.1. As in the game, its gamerules are the server's.
package net.minecraft.server.level;

import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.level.*;
import net.minecraft.world.level.border.WorldBorder;

public class ServerLevel extends Level {
    public boolean noSave;
    private final MinecraftServer server;
    private final WorldBorder worldBorder = new WorldBorder();

    public ServerLevel(MinecraftServer server, ResourceKey<Level> dimension) {
        super(dimension);
        this.server = server;
    }

    public WorldBorder getWorldBorder() { return worldBorder; }
    public GameRules getGameRules() { return server.getGameRules(); }
}
