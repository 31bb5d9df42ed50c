// Stand-in for Paper's org.bukkit.Instrument.
package org.bukkit;

public enum Instrument {
    PIANO
}
