// Stand-in for Minecraft 1.21.1, starting from the game's defaults.
package net.minecraft.world.level.border;

public class WorldBorder {
    private double centerX, centerZ, size = 59_999_968.0, damagePerBlock = 0.2, damageSafeZone = 5.0;
    private int warningBlocks = 5, warningTime = 15;

    /**
     * These setters only store values; the game's setters also notify the border's change
     * listeners.
     */
    public void setCenter(double x, double z) { centerX = x; centerZ = z; }
    public void setSize(double size) { this.size = size; }
    public void setDamagePerBlock(double damagePerBlock) { this.damagePerBlock = damagePerBlock; }
    public void setDamageSafeZone(double damageSafeZone) { this.damageSafeZone = damageSafeZone; }
    public void setWarningBlocks(int warningBlocks) { this.warningBlocks = warningBlocks; }
    public void setWarningTime(int warningTime) { this.warningTime = warningTime; }
    public double getCenterX() { return centerX; }
    public double getCenterZ() { return centerZ; }
    public double getSize() { return size; }
    public double getDamagePerBlock() { return damagePerBlock; }
    public double getDamageSafeZone() { return damageSafeZone; }
    public int getWarningBlocks() { return warningBlocks; }
    public int getWarningTime() { return warningTime; }
}
