/*
 * Each test gets a fresh server in its own temporary world, with Cobblemon installed. The tests
 * check that arenas start unsaved with a neutral border, that arena lookups work, and that the Oak
 * starter flow ends in one red Pokédex. CRCore is constructed once for the class, so its listeners
 * stay on the static event bus for every test.
 */
package net.alrinix.crcore;

import static net.alrinix.crcore.arena.ArenaDimensionManager.*;
import static net.alrinix.crcore.arena.ArenaType.*;
import static net.alrinix.crcore.starter.CRStarterFlow.*;
import static net.minecraft.world.InteractionHand.*;
import static org.junit.jupiter.api.Assertions.*;

import com.mojang.authlib.GameProfile;
import java.nio.file.*;
import java.util.*;
import net.minecraft.core.BlockPos;
import net.minecraft.network.protocol.game.ClientboundInitializeBorderPacket;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.*;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.*;
import net.minecraft.world.level.*;
import org.junit.jupiter.api.*;
import org.junit.jupiter.api.io.TempDir;
import standin.Cobblemon;

class CRCoreTest {
    static {
        // Registered before any server exists, so each new server's ServerStartedEvent reaches
        // enforceWorldBorders.
        new CRCore();
    }

    /**
     * Centre 100000,100000, the default size 59,999,968, and zero warning blocks and warning time.
     */
    static final Object NEUTRAL_BORDER = new ClientboundInitializeBorderPacket(100000, 100000, 59_999_968, 0, 0);
    static final List<ItemStack> ONE_POKEDEX = List.of(new ItemStack(Cobblemon.POKEDEX_RED, 1));

    @TempDir
    Path world;
    MinecraftServer server;

    @BeforeEach
    void start() throws Exception {
        server = new MinecraftServer(world);
        Cobblemon.install(server);
    }

    ServerPlayer join(String name) {
        return new ServerPlayer(server, server.overworld(), new GameProfile(UUID.randomUUID(), name));
    }

    void tick(int ticks) {
        for (int i = 0; i < ticks; i++) server.tickServer();
    }

    @Test
    void arenasAreNeutralFromStartAndTeleportSendsTheirBorder() {
        for (var type : List.of(PVP, PVE)) {
            var level = server.getLevel(dimensionKey(type));
            var border = level.getWorldBorder();
            // Game rules are server-wide, so random tick speed 0 set for an arena also holds for
            // the overworld.
            assertEquals(List.of(true, NEUTRAL_BORDER, 0.0, 1_000_000.0, 0), List.of(level.noSave, new ClientboundInitializeBorderPacket(border),
                    border.getDamagePerBlock(), border.getDamageSafeZone(), level.getGameRules().getRule(GameRules.RULE_RANDOMTICKING).get()));
        }
        assertFalse(server.overworld().noSave);
        ServerPlayer red = join("Red");
        // Entering an arena sends its border once; returning to the overworld sends nothing.
        red.teleportTo(server.getLevel(dimensionKey(PVP)), 0, 100, 0, 0, 0);
        red.teleportTo(server.overworld(), 0, 100, 0, 0, 0);
        assertEquals(List.of(NEUTRAL_BORDER), red.connection.sent);
    }

    @Test
    void arenaLookups() {
        // getLevel must hand back the level with noSave set, even after it was cleared here.
        server.getLevel(dimensionKey(PVE)).noSave = false;
        assertTrue(getLevel(server, PVE).noSave);
        assertNull(getLevel(server, null));
        assertEquals("cobblemonrealms:arena_pvp", dimensionId(PVP));
        assertEquals("missing", dimensionId(null));
        // Slot 3 gives 3000,100,3000; a negative slot such as -2 gives the origin.
        assertEquals(new BlockPos(3000, 100, 3000), anchorForSlot(3));
        assertEquals(new BlockPos(0, 100, 0), anchorForSlot(-2));
    }

    @Test
    void oakOpensTheStarterScreenAndAChosenStarterGivesOnePokedex() throws Exception {
        Entity oak = new Entity(server.overworld());
        oak.addTag(CRCore.TAG_OAK_NPC);
        ServerPlayer red = join("Red");
        ServerPlayer blue = join("Blue");
        Cobblemon.pickStarter(blue);
        // These three clicks are ignored: an untagged entity, Oak with the off hand, and Blue, who
        // already has a starter file. Only Red's main-hand click opens a screen.
        red.interactOn(new Entity(server.overworld()), MAIN_HAND);
        red.interactOn(oak, OFF_HAND);
        blue.interactOn(oak, MAIN_HAND);
        red.interactOn(oak, MAIN_HAND);
        assertEquals(List.of("Red"), Cobblemon.STARTER_SCREENS);
        Cobblemon.pickStarter(red);
        // 99 ticks after the pick leave Red pending; the next tick gives the reward.
        tick(99);
        assertEquals(Set.of(TAG_OAK_PENDING), red.getTags());
        // On the second pass pending is added again, but done is already set, so pending is
        // cleared within 20 ticks and no second Pokédex is given.
        for (int ticks : new int[] {1, 20}) {
            tick(ticks);
            assertEquals(ONE_POKEDEX, red.getInventory().items);
            assertEquals(Set.of(TAG_OAK_POKEDEX_DONE), red.getTags());
            red.addTag(TAG_OAK_PENDING);
        }
    }

    @Test
    void starterCheckRules() throws Exception {
        ServerPlayer scanned = pending("ab", "{\"starterSelected\": true}");
        ServerPlayer locked = pending("", "{\"starterLocked\": true}");
        ServerPlayer malformed = pending("", "{starterSelected");
        ServerPlayer full = pending("", "{\"starterSelected\": true}");
        // 36 stacks fill the inventory, so the Pokédex must be dropped instead.
        for (int i = 0; i < 36; i++) full.getInventory().add(ONE_POKEDEX.get(0));
        tick(20);
        // starterLocked counts like starterSelected, and a subfolder such as ab is searched too.
        // Unreadable JSON gives nothing and keeps the player pending.
        assertEquals(List.of(ONE_POKEDEX, ONE_POKEDEX, ONE_POKEDEX, List.of(), Set.of(TAG_OAK_PENDING)),
                List.of(scanned.getInventory().items, locked.getInventory().items, full.dropped, malformed.getInventory().items, malformed.getTags()));
    }

    /**
     * Writes json as <UUID>.json under cobblemonplayerdata/folder and marks the player pending; an
     * empty folder puts the file directly in cobblemonplayerdata.
     */
    ServerPlayer pending(String folder, String json) throws Exception {
        ServerPlayer player = join("P");
        Files.writeString(Files.createDirectories(world.resolve("cobblemonplayerdata/" + folder)).resolve(player.getUUID() + ".json"), json);
        player.addTag(TAG_OAK_PENDING);
        return player;
    }
}
