package net.alrinix.crcore.starter;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mojang.logging.LogUtils;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.FileVisitOption;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Map;
import java.util.Optional;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.stream.Stream;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.storage.LevelResource;

import org.slf4j.Logger;

public final class CRStarterFlow {

    private CRStarterFlow() {}

    private static final Logger LOGGER = LogUtils.getLogger();

    private static final int STARTER_CHECK_INTERVAL_TICKS = 20;
    private static final int STARTER_DATA_CACHE_TICKS = 100;
    /**
     * Per-player result of the last data-file read, keyed by UUID. Both true and false results are
     * cached.
     */
    private static final Map<UUID, StarterCheck> STARTER_CACHE = new ConcurrentHashMap<>();

    // Tag names
    public static final String TAG_OAK_PENDING = "crcore.flow.oak_starter_pending";
    public static final String TAG_OAK_POKEDEX_DONE = "crcore.flow.oak_pokedex_done";

    // Hardcoded pokedex item granted after starter selection.
    private static final ResourceLocation POKEDEX_RED_ID = ResourceLocation.parse("cobblemon:pokedex_red");

    public static void tick(ServerPlayer player) {
        if (player == null) return;
        // Only do anything if we're waiting for a starter / pokedex follow-up.
        if (!player.getTags().contains(TAG_OAK_PENDING)) return;

        // Throttle checks.
        if ((player.server.getTickCount() % STARTER_CHECK_INTERVAL_TICKS) != 0) return;

        // If starter is now selected, advance to pokedex and clear pending.
        if (!hasChosenStarter(player)) return;

        // The done tag keeps the pokedex from being granted twice if the pending tag is set again
        // later.
        if (!player.getTags().contains(TAG_OAK_POKEDEX_DONE)) {
            givePokedexRed(player);
            player.addTag(TAG_OAK_POKEDEX_DONE);
        }

        // Pending is cleared only after the pokedex step, so a missed check is retried on the next
        // interval.
        player.removeTag(TAG_OAK_PENDING);
    }

    /**
     * Open official starter screen when no starter has been selected.
     */
    public static void openStarterScreen(ServerPlayer player) {
        if (player == null) return;

        // Trigger the starter screen through the /openstarterscreen command.
        openStarterScreenCommand(player);

        // Mark pending so we can react to selection and grant the pokedex.
        player.addTag(TAG_OAK_PENDING);
    }

    private static void openStarterScreenCommand(ServerPlayer player) {
        MinecraftServer server = player.getServer();
        if (server == null) return;

        // Runs at permission level 4 with suppressed output, so the command works whatever the
        // player's own permission level.
        CommandSourceStack src = server.createCommandSourceStack()
                .withSuppressedOutput()
                .withPermission(Commands.LEVEL_OWNERS);

        // /openstarterscreen <player>
        String cmd = "openstarterscreen " + player.getGameProfile().getName();
        server.getCommands().performPrefixedCommand(src, cmd);
    }

    private static void givePokedexRed(ServerPlayer player) {
        Item item = BuiltInRegistries.ITEM.get(POKEDEX_RED_ID);
        if (item == null) return;

        ItemStack stack = new ItemStack(item, 1);
        // If the inventory is full, the item is dropped at the player instead of being lost.
        if (!player.getInventory().add(stack)) {
            player.drop(stack, false);
        }
    }

    /**
     * Tries to detect starter state from Cobblemon's per-player data file.
     * If the file can't be found/read, defaults to false (safe side: open UI).
     */
    private static boolean hasChosenStarter(ServerPlayer player) {
        MinecraftServer server = player.getServer();
        if (server == null) return false;

        int now = server.getTickCount();
        StarterCheck cached = STARTER_CACHE.get(player.getUUID());
        // A result is reused until its expiry tick. A check at tick 40 is reused through tick 139,
        // so a new selection can show up to 100 ticks late.
        if (cached != null && now < cached.expiresAtTick()) {
            return cached.selected();
        }

        Optional<Path> file = findCobblemonPlayerDataFile(server, player.getUUID());
        if (file.isEmpty()) {
            return cacheStarterCheck(player.getUUID(), false, now);
        }

        try {
            String raw = Files.readString(file.get(), StandardCharsets.UTF_8);
            JsonObject obj = JsonParser.parseString(raw).getAsJsonObject();
            // Prefer explicit starterSelected.
            if (obj.has("starterSelected")) {
                return cacheStarterCheck(player.getUUID(), obj.get("starterSelected").getAsBoolean(), now);
            }
            // Fallback field.
            if (obj.has("starterLocked")) {
                return cacheStarterCheck(player.getUUID(), obj.get("starterLocked").getAsBoolean(), now);
            }
        } catch (Exception e) {
            LOGGER.warn("[CRCore][Starter] Failed to read Cobblemon starter data for player={} file={}: {}",
                    player.getGameProfile().getName(),
                    file.get().toAbsolutePath(),
                    e.toString());
        }

        // Default to requesting starter selection UI if we cannot ensure starter state.
        return cacheStarterCheck(player.getUUID(), false, now);
    }

    private static Optional<Path> findCobblemonPlayerDataFile(MinecraftServer server, UUID uuid) {
        try {
            Path worldRoot = server.getWorldPath(LevelResource.ROOT);
            Path base = worldRoot.resolve("cobblemonplayerdata");
            if (!Files.exists(base)) {
                return Optional.empty();
            }

            // Lowercased to match names produced by UUID.toString and the lowercased names in the
            // scan below.
            String uuidStr = uuid.toString().toLowerCase();

            // Fast path: exact file name by UUID.json.
            Path directJson = base.resolve(uuidStr + ".json");
            if (Files.isRegularFile(directJson)) {
                return Optional.of(directJson);
            }

            // Fallback scan with a walk limited to depth 5.
            try (Stream<Path> s = Files.walk(base, 5)) {
                // The scan returns the first .json file in walk order whose name contains the
                // UUID, up to 5 levels below the base directory.
                return s.filter(Files::isRegularFile)
                        .filter(p -> {
                            String name = p.getFileName().toString().toLowerCase();
                            if (!name.endsWith(".json")) return false;
                            return name.contains(uuidStr);
                        })
                        .findFirst();
            }
        } catch (IOException e) {
            LOGGER.warn("[CRCore][Starter] Failed to locate Cobblemon player data for uuid={}: {}",
                    uuid,
                    e.toString());
            return Optional.empty();
        }
    }

    public static void onInteractOak(ServerPlayer player) {
        // Only act when the player has no starter selected.
        if (hasChosenStarter(player)) {
            return;
        }

        // No starter yet: open selection.
        openStarterScreen(player);
    }

    private static boolean cacheStarterCheck(UUID playerId, boolean selected, int nowTick) {
        // Returns the given value so each caller can cache a result and return it in one
        // statement.
        STARTER_CACHE.put(playerId, new StarterCheck(selected, nowTick + STARTER_DATA_CACHE_TICKS));
        return selected;
    }

    private record StarterCheck(boolean selected, int expiresAtTick) {
    }
}
