/*
 * Lists the two arena kinds; dimensionSuffix lowercases each name, so PVP becomes pvp.
 */
package net.alrinix.crcore.arena;

import java.util.Locale;

public enum ArenaType {
    PVP,
    PVE;

    public String dimensionSuffix() {
        return name().toLowerCase(Locale.ROOT);
    }
}
