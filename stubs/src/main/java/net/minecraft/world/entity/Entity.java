// Stand-in for Minecraft 1.21.1.
package net.minecraft.world.entity;

import java.util.*;
import net.minecraft.world.level.Level;

public class Entity {
    protected UUID uuid = UUID.randomUUID();
    private final Set<String> tags = new HashSet<>();
    private Level level;

    public Entity(Level level) { this.level = level; }
    public UUID getUUID() { return uuid; }
    public Set<String> getTags() { return tags; }
    /**
     * No cap here; the game refuses tags beyond 1024.
     */
    public boolean addTag(String tag) { return tags.add(tag); }
    public boolean removeTag(String tag) { return tags.remove(tag); }
    public Level level() { return level; }
    public void setLevel(Level level) { this.level = level; }
}
