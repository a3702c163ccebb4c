// Stand-in of the Bukkit server API: a player comes online.
package org.bukkit.event.player;

import org.bukkit.entity.Player;
import org.bukkit.event.Event;

public class PlayerJoinEvent extends Event {
    public PlayerJoinEvent(Player player) {
        super(player, "\u00a7e" + player.getName() + " joined the game");
    }

    public void setJoinMessage(String joinMessage) {
        message = joinMessage;
    }
}
