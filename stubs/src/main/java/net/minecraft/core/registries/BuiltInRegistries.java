// Stand-in for Minecraft 1.21.1.
package net.minecraft.core.registries;

import java.util.*;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;

public final class BuiltInRegistries {
    /**
     * Unknown ids give null from this map; the game's item registry gives air.
     */
    public static final Map<ResourceLocation, Item> ITEM = new HashMap<>();
}
