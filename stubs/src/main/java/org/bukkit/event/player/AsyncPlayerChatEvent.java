// Stand-in of the Bukkit server API: a player chats; the format takes the name and the text.
package org.bukkit.event.player;

import org.bukkit.entity.Player;
import org.bukkit.event.Event;

public class AsyncPlayerChatEvent extends Event {
    public AsyncPlayerChatEvent(Player player) {
        super(player, "<%1$s> %2$s");
    }

    public void setFormat(String format) {
        message = format;
    }
}
