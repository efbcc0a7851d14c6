// Stand-in for Minecraft 1.21.1.
package net.minecraft.server;

import java.nio.file.*;
import java.util.*;
import net.minecraft.commands.*;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.*;
import net.minecraft.server.level.*;
import net.minecraft.world.level.*;
import net.minecraft.world.level.storage.LevelResource;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.server.ServerStartedEvent;
import net.neoforged.neoforge.event.tick.PlayerTickEvent;

public class MinecraftServer {
    public final List<ServerPlayer> players = new ArrayList<>();
    private final Map<ResourceKey<Level>, ServerLevel> levels = new HashMap<>();
    private final GameRules gameRules = new GameRules();
    private final Commands commands = new Commands();
    private final Path worldPath;
    private int tickCount;

    // Opens the overworld and a level for each data/<namespace>/dimension/<name>.json on the classpath.
    public MinecraftServer(Path worldPath) throws Exception {
        this.worldPath = worldPath;
        // Only the overworld and the JSON-listed levels are opened; the game also opens the nether
        // and the end.
        open(Level.OVERWORLD);
        var dimension = FileSystems.getDefault().getPathMatcher("glob:*/dimension/*.json");
        for (var url : Collections.list(MinecraftServer.class.getClassLoader().getResources("data"))) {
            Path data = Path.of(url.toURI());
            try (var files = Files.walk(data)) {
                files.map(data::relativize).filter(dimension::matches).forEach(file -> open(ResourceKey.create(Registries.DIMENSION,
                        ResourceLocation.fromNamespaceAndPath(file.getName(0).toString(), file.getFileName().toString().replace(".json", "")))));
            }
        }
        NeoForge.EVENT_BUS.post(new ServerStartedEvent(this));
    }

    private void open(ResourceKey<Level> key) { levels.put(key, new ServerLevel(this, key)); }
    public ServerLevel getLevel(ResourceKey<Level> key) { return levels.get(key); }
    public ServerLevel overworld() { return levels.get(Level.OVERWORLD); }
    public GameRules getGameRules() { return gameRules; }
    public Commands getCommands() { return commands; }
    public CommandSourceStack createCommandSourceStack() { return new CommandSourceStack(Commands.LEVEL_OWNERS); }
    public Path getWorldPath(LevelResource resource) { return worldPath.resolve(resource.id()).normalize(); }
    public int getTickCount() { return tickCount; }

    /**
     * Only posts PlayerTickEvent.Post for each player; the game also ticks levels and entities and
     * posts Pre first.
     */
    public void tickServer() {
        tickCount++;
        players.forEach(player -> NeoForge.EVENT_BUS.post(new PlayerTickEvent.Post(player)));
    }
}
