// Stand-in for Minecraft 1.21.1.
package net.minecraft.commands;

import java.util.*;
import java.util.function.BiConsumer;

public class Commands {
    public static final int LEVEL_OWNERS = 4;
    private final Map<String, BiConsumer<CommandSourceStack, String>> commands = new HashMap<>();

    // A command gets its source and the rest of the line, and throws to fail.
    public void register(String name, BiConsumer<CommandSourceStack, String> command) { commands.put(name, command); }

    public void performPrefixedCommand(CommandSourceStack source, String command) {
        String[] words = command.replaceFirst("^/", "").split(" ", 2);
        try {
            commands.getOrDefault(words[0], (s, a) -> { throw new IllegalArgumentException("Unknown command"); })
                    .accept(source, words.length > 1 ? words[1] : "");
        } catch (RuntimeException e) {
            // Failures only reach the log here; the game sends them to the source as failure
            // messages.
            com.mojang.logging.LogUtils.getLogger().error("Command '{}' failed: {}", command, e.getMessage());
        }
    }
}
