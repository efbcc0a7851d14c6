// Stand-in for Minecraft 1.21.1. It shows no output, so suppressing it changes nothing.
package net.minecraft.commands;

public record CommandSourceStack(int permissionLevel) {
    public CommandSourceStack withSuppressedOutput() { return this; }
    public CommandSourceStack withPermission(int level) { return new CommandSourceStack(level); }
    public boolean hasPermission(int level) { return permissionLevel >= level; }
}
