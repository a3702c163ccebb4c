// Stand-in of the Bukkit server API: an event of a player, its message or format, and whether it was cancelled.
package org.bukkit.event;

import org.bukkit.entity.Player;

public abstract class Event {
    private final Player player;
    public String message;
    public boolean cancelled;

    protected Event(Player player, String message) {
        this.player = player;
        this.message = message;
    }

    public Player getPlayer() {
        return player;
    }

    public void setCancelled(boolean cancel) {
        cancelled = cancel;
    }
}
