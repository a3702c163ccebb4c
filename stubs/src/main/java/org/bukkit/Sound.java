// Stand-in of the Bukkit server API: the 1.8 sounds that the plug-in plays.
package org.bukkit;

public enum Sound {
    NOTE_BASS, NOTE_PLING
}
