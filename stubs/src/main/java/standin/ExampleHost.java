// Example host: constructs the mod as NeoForge does, then runs the starter flow and an arena visit.
package standin;

import com.mojang.authlib.GameProfile;
import java.nio.file.Files;
import java.util.UUID;
import net.alrinix.crcore.CRCore;
import net.alrinix.crcore.arena.*;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;

public final class ExampleHost {
    public static void main(String[] args) throws Exception {
        // Uses the mod's no-argument constructor directly, where NeoForge finds the class by its
        // @Mod annotation and may pass the mod bus and container.
        new CRCore();
        MinecraftServer server = new MinecraftServer(Files.createTempDirectory("world"));
        Cobblemon.install(server);
        ServerPlayer player = new ServerPlayer(server, server.overworld(), new GameProfile(UUID.randomUUID(), "Red"));
        Entity oak = new Entity(server.overworld());
        oak.addTag(CRCore.TAG_OAK_NPC);
        player.interactOn(oak, InteractionHand.MAIN_HAND);
        show("Red right-clicks Oak", player);
        Cobblemon.pickStarter(player);
        show("Red picks a starter", player);
        for (int i = 0; i < 120; i++) server.tickServer();
        show("120 ticks later", player);
        var slot = ArenaDimensionManager.anchorForSlot(1);
        player.teleportTo(ArenaDimensionManager.getLevel(server, ArenaType.PVP), slot.x(), slot.y(), slot.z(), 0, 0);
        show("Red is teleported to " + slot + " in the PVP arena", player);
    }

    private static void show(String step, ServerPlayer player) {
        System.out.printf("%s:%n  tags %s, starter screens %s%n  inventory %s%n  border packets %s%n",
                step, player.getTags(), Cobblemon.STARTER_SCREENS, player.getInventory().items, player.connection.sent);
    }
}
