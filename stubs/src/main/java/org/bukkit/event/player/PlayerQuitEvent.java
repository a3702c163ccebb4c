// Stand-in of the Bukkit server API: a player goes offline.
package org.bukkit.event.player;

import org.bukkit.entity.Player;
import org.bukkit.event.Event;

public class PlayerQuitEvent extends Event {
    public PlayerQuitEvent(Player player) {
        super(player, "\u00a7e" + player.getName() + " left the game");
    }

    public void setQuitMessage(String quitMessage) {
        message = quitMessage;
    }
}
