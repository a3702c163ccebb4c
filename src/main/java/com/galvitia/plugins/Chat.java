/*
 * Gives each chat message a rank prefix and the player's stored chat color, and enforces a 40-tick
 * cooldown between messages. A player found in the shared synchronized list has the message
 * cancelled. Otherwise the format is picked by permission checks. Every message, sent or blocked,
 * adds the player to the list and schedules a main-thread task that removes that entry 40 ticks
 * later.
 */
package com.galvitia.plugins;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerChatEvent;

//Clase Chat

class Chat implements Listener {

    private final Main plugin;

    public Chat(Main plugin) {
        this.plugin = plugin;
    }
    //Delay del chat (el chat llega desde varios hilos)
    List<Player> delay = Collections.synchronizedList(new ArrayList<Player>());

    //Evento del chat
    @EventHandler
    public void Chat(AsyncPlayerChatEvent event) {
        //No tiene delay
        if(!delay.contains(event.getPlayer())) {
            //Chat
            if(event.getPlayer().isOp()) {
            // In this format the first %s receives the player's display name and the second the
            // message text. The color stored under ChatColor.<player name> is inserted just before
            // the message.
            event.setFormat(ChatColor.MAGIC+"|"+ChatColor.DARK_RED+"CREADOR-"+ChatColor.RED+ChatColor.BOLD+"%s"+ChatColor.DARK_GREEN+" >> "+plugin.getConfig().getString("ChatColor."+event.getPlayer().getName())+"%s");
            }
            if(event.getPlayer().hasPermission("CREADOR")) {
            event.setFormat(ChatColor.MAGIC+"|"+ChatColor.DARK_RED+"CREADOR-"+ChatColor.RED+ChatColor.BOLD+"%s"+ChatColor.DARK_GREEN+" >> "+plugin.getConfig().getString("ChatColor."+event.getPlayer().getName())+"%s");
            }
            // These checks are not exclusive. Each match overwrites the format, so the last one
            // wins: a player with both CREADOR and ADMIN ends up with the ADMIN format.
            if(event.getPlayer().hasPermission("ADMIN")) {
            event.setFormat(ChatColor.DARK_PURPLE+"ADMIN-"+ChatColor.LIGHT_PURPLE+ChatColor.BOLD+"%s"+ChatColor.DARK_RED+" >> "+plugin.getConfig().getString("ChatColor."+event.getPlayer().getName())+"%s");
            }
            if(event.getPlayer().hasPermission("Esmeralda")&& !event.getPlayer().isOp()) {
            event.setFormat(ChatColor.GREEN+"ESMERALDA-"+ChatColor.DARK_GREEN+"%s"+ChatColor.DARK_PURPLE+" >> "+ChatColor.GOLD+plugin.getConfig().getString("ChatColor."+event.getPlayer().getName())+"%s");
            }
            // This format ignores the stored color and always shows the message in gray. With no
            // matching permission the event's format is left as it was.
            if(event.getPlayer().hasPermission("Normal")&&!event.getPlayer().isOp()) {
            event.setFormat(ChatColor.AQUA+"%s"+ChatColor.GOLD+" >> "+ChatColor.GRAY+"%s");
            }
            
        } else {
            //El jugador esta en delay
         event.setCancelled(true);
         event.getPlayer().sendMessage(color(plugin.getConfig().getString("Msgs.delay")));
         
        }
        //Añadir al delay
        delay.add(event.getPlayer());
        //Remover del delay
        plugin.getServer().getScheduler().scheduleSyncDelayedTask(plugin, new Runnable() {
        @Override
        public void run() {
        // Only one entry is removed. A player who chats at tick 0 and again at tick 20 holds two
        // entries, so the cooldown lasts until tick 60.
        delay.remove(event.getPlayer());
    }
        //Cantidad de tiempo que estan en el delay
}, 40L);
    }
    //Color
    public String color(String str) {
        // Turns & color codes into section-sign codes.
        return ChatColor.translateAlternateColorCodes('&', str);
    }
}
