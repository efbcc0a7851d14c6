/*
 * Maps each ArenaType to a level key in the cobblemonrealms namespace, built once at class load,
 * and answers lookups and membership tests against those maps. Every level fetched through
 * getLevel or visited by enforceWorldBorders gets the same rules: saving switched off, random
 * ticking forced to zero, and the world border replaced by a huge off-center border with no damage
 * or warnings. syncWorldBorder re-applies that border for a player already in an arena level and
 * pushes it to their client. anchorForSlot places slot origins along the x=z diagonal.
 */
package net.alrinix.crcore.arena;

import java.util.EnumMap;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.protocol.game.ClientboundInitializeBorderPacket;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.GameRules;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.border.WorldBorder;

public final class ArenaDimensionManager {
    /**
     * Gap in blocks between neighbouring slot anchors on both x and z.
     */
    public static final int ARENA_SLOT_SPACING = 1000;

    public static final BlockPos ARENA_ANCHOR = new BlockPos(0, 100, 0);

    // Huge non-centered border that never hurts or warns players.
    private static final double ARENA_BORDER_CENTER = 100000.0;
    private static final double ARENA_BORDER_SIZE = 59_999_968.0;
    /**
     * Damage would begin only this far past the border edge, and the damage per block is set to
     * zero anyway.
     */
    private static final double ARENA_BORDER_SAFE_ZONE = 1_000_000.0;

    private static final Map<ArenaType, ResourceKey<Level>> DIMENSION_KEYS = buildDimensionKeys();
    /**
     * Must stay after DIMENSION_KEYS, because buildDimensionIds reads that map, which would still
     * be null if the two lines were swapped.
     */
    private static final Map<ArenaType, String> DIMENSION_IDS = buildDimensionIds();

    private ArenaDimensionManager() {
    }

    public static ResourceKey<Level> dimensionKey(ArenaType arenaType) {
        // Every enum constant is mapped at class load, so only a null type yields null.
        return arenaType == null ? null : DIMENSION_KEYS.get(arenaType);
    }

    public static String dimensionId(ArenaType arenaType) {
        // For a type whose suffix is s this yields "cobblemonrealms:arena_s".
        return arenaType == null ? "missing" : DIMENSION_IDS.getOrDefault(arenaType, "missing");
    }

    public static boolean isArenaDimension(ResourceKey<Level> dimensionKey) {
        return dimensionKey != null && DIMENSION_KEYS.containsValue(dimensionKey);
    }

    public static boolean isArenaDimension(Level level) {
        return level != null && isArenaDimension(level.dimension());
    }

    /**
     * The rules are applied again on each call, so the returned level always carries them; the
     * result is null when the dimension is not loaded.
     */
    public static ServerLevel getLevel(MinecraftServer server, ArenaType arenaType) {
        if (server == null || arenaType == null) {
            return null;
        }
        ResourceKey<Level> key = dimensionKey(arenaType);
        if (key == null) {
            return null;
        }
        ServerLevel level = server.getLevel(key);
        if (level != null) {
            applyArenaDimensionRules(level, server);
        }
        return level;
    }

    public static void enforceWorldBorders(MinecraftServer server) {
        if (server == null) {
            return;
        }
        // Arena dimensions that are not currently loaded are skipped.
        for (ResourceKey<Level> key : DIMENSION_KEYS.values()) {
            ServerLevel level = server.getLevel(key);
            if (level == null) {
                continue;
            }
            applyArenaDimensionRules(level, server);
        }
    }

    /**
     * Re-applies the huge non-centered border and ensures the border packet
     * is sent to the player if they are in an arena dimension.
     */
    public static void syncWorldBorder(ServerPlayer player) {
        if (player == null) {
            return;
        }
        ServerLevel level = player.serverLevel();
        if (!isArenaDimension(level)) {
            return;
        }
        // The border is reset first so the packet below carries the neutral border values.
        neutralizeWorldBorder(level);
        // Explicitly send border packet to the player so client is in sync
        player.connection.send(new ClientboundInitializeBorderPacket(level.getWorldBorder()));
    }

    private static void neutralizeWorldBorder(ServerLevel level) {
        WorldBorder border = level.getWorldBorder();
        border.setCenter(ARENA_BORDER_CENTER, ARENA_BORDER_CENTER);
        border.setSize(ARENA_BORDER_SIZE);
        border.setDamagePerBlock(0.0);
        border.setDamageSafeZone(ARENA_BORDER_SAFE_ZONE);
        border.setWarningBlocks(0);
        border.setWarningTime(0);
    }

    private static void applyArenaDimensionRules(ServerLevel level, MinecraftServer server) {
        // Stops the server from saving this level.
        level.noSave = true;
        neutralizeWorldBorder(level);

        GameRules.IntegerValue randomTickSpeed = level.getGameRules().getRule(GameRules.RULE_RANDOMTICKING);
        // Writes only when the value differs, so repeated calls do not trigger a rule update each
        // time.
        if (randomTickSpeed.get() != 0) {
            randomTickSpeed.set(0, server);
        }
    }

    private static Map<ArenaType, ResourceKey<Level>> buildDimensionKeys() {
        Map<ArenaType, ResourceKey<Level>> keys = new EnumMap<>(ArenaType.class);
        for (ArenaType arenaType : ArenaType.values()) {
            keys.put(arenaType, ResourceKey.create(Registries.DIMENSION, ResourceLocation.fromNamespaceAndPath("cobblemonrealms", "arena_" + arenaType.dimensionSuffix())));
        }
        return keys;
    }

    private static Map<ArenaType, String> buildDimensionIds() {
        Map<ArenaType, String> ids = new EnumMap<>(ArenaType.class);
        for (ArenaType arenaType : ArenaType.values()) {
            ResourceKey<Level> dimensionKey = DIMENSION_KEYS.get(arenaType);
            if (dimensionKey != null) {
                ids.put(arenaType, dimensionKey.location().toString());
            }
        }
        return ids;
    }

    public static BlockPos anchorForSlot(int slotIndex) {
        // Negative slots clamp to 0: slot 2 gives (2000, 100, 2000) and slot -3 gives (0, 100, 0).
        int clampedSlot = Math.max(0, slotIndex);
        int offset = clampedSlot * ARENA_SLOT_SPACING;
        return new BlockPos(offset, ARENA_ANCHOR.getY(), offset);
    }
}
