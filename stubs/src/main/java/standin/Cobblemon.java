// Stand-in for the Cobblemon mod: its starter screen command, pokedex_red and player data file.
package standin;

import java.nio.file.Files;
import java.util.*;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.storage.LevelResource;

public final class Cobblemon {
    public static final Item POKEDEX_RED = new Item("item.cobblemon.pokedex_red");
    public static final List<String> STARTER_SCREENS = new ArrayList<>();

    public static void install(MinecraftServer server) {
        BuiltInRegistries.ITEM.put(ResourceLocation.parse("cobblemon:pokedex_red"), POKEDEX_RED);
        server.getCommands().register("openstarterscreen", (source, name) -> {
            if (!source.hasPermission(2)) throw new IllegalStateException("Permission level 2 needed");
            if (server.players.stream().noneMatch(p -> p.getGameProfile().getName().equals(name))) throw new IllegalArgumentException("Unknown player " + name);
            // Only records the name, where Cobblemon sends the player a starter selection screen.
            STARTER_SCREENS.add(name);
            com.mojang.logging.LogUtils.getLogger().info("Starter screen shown to {}", name);
        });
    }

    public static void pickStarter(ServerPlayer player) throws Exception {
        var folder = Files.createDirectories(player.getServer().getWorldPath(LevelResource.ROOT).resolve("cobblemonplayerdata"));
        // Writes just the starterSelected flag and gives no Pokémon, unlike Cobblemon's full
        // player data on a real pick.
        Files.writeString(folder.resolve(player.getUUID() + ".json"), "{\"starterSelected\": true}");
    }
}
