// Stand-in for Minecraft 1.21.1.
package net.minecraft.network.protocol.game;

import net.minecraft.world.level.border.WorldBorder;

/**
 * Equal by value, unlike the game's packet.
 */
public record ClientboundInitializeBorderPacket(double centerX, double centerZ, double size, int warningBlocks, int warningTime) {
    public ClientboundInitializeBorderPacket(WorldBorder border) {
        this(border.getCenterX(), border.getCenterZ(), border.getSize(), border.getWarningBlocks(), border.getWarningTime());
    }
}
