// Stand-in for Minecraft 1.21.1.
package net.minecraft.world.level;

import java.util.*;
import net.minecraft.server.MinecraftServer;

public class GameRules {
    public static final Key<IntegerValue> RULE_RANDOMTICKING = new Key<>("randomTickSpeed", 3);
    private final Map<Key<?>, IntegerValue> rules = new HashMap<>();

    @SuppressWarnings("unchecked")
    public <T> T getRule(Key<T> key) { return (T) rules.computeIfAbsent(key, k -> new IntegerValue(k.defaultValue)); }

    public record Key<T>(String id, int defaultValue) {}

    public static class IntegerValue {
        private int value;

        IntegerValue(int value) { this.value = value; }
        public int get() { return value; }
        /**
         * Ignores server, so no change callback runs, unlike the game.
         */
        public void set(int value, MinecraftServer server) { this.value = value; }
    }
}
