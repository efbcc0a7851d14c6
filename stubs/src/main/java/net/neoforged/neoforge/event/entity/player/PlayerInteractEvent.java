// Stand-in for NeoForge 21.1.
package net.neoforged.neoforge.event.entity.player;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;

public final class PlayerInteractEvent {
    /**
     * Not cancellable, unlike NeoForge's EntityInteract.
     */
    public static class EntityInteract extends PlayerEvent {
        private final InteractionHand hand;
        private final Entity target;

        public EntityInteract(Player player, InteractionHand hand, Entity target) {
            super(player);
            this.hand = hand;
            this.target = target;
        }

        public InteractionHand getHand() { return hand; }
        public Entity getTarget() { return target; }
    }
}
