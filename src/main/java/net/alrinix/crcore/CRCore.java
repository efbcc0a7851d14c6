/*
 * Wires the mod to NeoForge's event bus. On server start, ArenaDimensionManager enforces the arena
 * world borders, and a dimension change syncs the border to that player. Each server player's
 * post-tick runs CRStarterFlow.tick, and a right-click on an Oak-tagged entity runs onInteractOak.
 */
package net.alrinix.crcore;

import net.alrinix.crcore.arena.ArenaDimensionManager;
import net.alrinix.crcore.starter.CRStarterFlow;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.neoforged.fml.common.Mod;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;
import net.neoforged.neoforge.event.entity.player.PlayerInteractEvent;
import net.neoforged.neoforge.event.server.ServerStartedEvent;
import net.neoforged.neoforge.event.tick.PlayerTickEvent;

@Mod("crcore")
public final class CRCore {
    // Marks the Oak NPC; the map's builder sets it with /tag.
    public static final String TAG_OAK_NPC = "crcore.npc.oak";

    /**
     * Each construction adds all four listeners again, so constructing it twice makes every
     * handler run twice.
     */
    public CRCore() {
        NeoForge.EVENT_BUS.addListener((ServerStartedEvent event) -> ArenaDimensionManager.enforceWorldBorders(event.getServer()));
        NeoForge.EVENT_BUS.addListener((PlayerEvent.PlayerChangedDimensionEvent event) -> {
            if (event.getEntity() instanceof ServerPlayer player) ArenaDimensionManager.syncWorldBorder(player);
        });
        NeoForge.EVENT_BUS.addListener((PlayerTickEvent.Post event) -> {
            if (event.getEntity() instanceof ServerPlayer player) CRStarterFlow.tick(player);
        });
        NeoForge.EVENT_BUS.addListener((PlayerInteractEvent.EntityInteract event) -> {
            // The interact event fires once per hand, so only the main hand counts; otherwise one
            // click could reach onInteractOak twice.
            if (event.getHand() == InteractionHand.MAIN_HAND && event.getTarget().getTags().contains(TAG_OAK_NPC)
                    && event.getEntity() instanceof ServerPlayer player) CRStarterFlow.onInteractOak(player);
        });
    }
}
