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
    public void Chat(AsyncPlayerChatEvent pepe) {
        //No tiene delay
        if(!delay.contains(pepe.getPlayer())) {
            //Chat
            if(pepe.getPlayer().isOp()) {
            pepe.setFormat(ChatColor.MAGIC+"|"+ChatColor.DARK_RED+"CREADOR-"+ChatColor.RED+ChatColor.BOLD+"%s"+ChatColor.DARK_GREEN+" >> "+plugin.getConfig().getString("ChatColor."+pepe.getPlayer().getName())+"%s");
            }
            if(pepe.getPlayer().hasPermission("CREADOR")) {
            pepe.setFormat(ChatColor.MAGIC+"|"+ChatColor.DARK_RED+"CREADOR-"+ChatColor.RED+ChatColor.BOLD+"%s"+ChatColor.DARK_GREEN+" >> "+plugin.getConfig().getString("ChatColor."+pepe.getPlayer().getName())+"%s");
            }
            if(pepe.getPlayer().hasPermission("ADMIN")) {
            pepe.setFormat(ChatColor.DARK_PURPLE+"ADMIN-"+ChatColor.LIGHT_PURPLE+ChatColor.BOLD+"%s"+ChatColor.DARK_RED+" >> "+plugin.getConfig().getString("ChatColor."+pepe.getPlayer().getName())+"%s");
            }
            if(pepe.getPlayer().hasPermission("Esmeralda")&& !pepe.getPlayer().isOp()) {
            pepe.setFormat(ChatColor.GREEN+"ESMERALDA-"+ChatColor.DARK_GREEN+"%s"+ChatColor.DARK_PURPLE+" >> "+ChatColor.GOLD+plugin.getConfig().getString("ChatColor."+pepe.getPlayer().getName())+"%s");
            }
            if(pepe.getPlayer().hasPermission("Normal")&&!pepe.getPlayer().isOp()) {
            pepe.setFormat(ChatColor.AQUA+"%s"+ChatColor.GOLD+" >> "+ChatColor.GRAY+"%s");
            }
            
        } else {
            //El jugador esta en delay
         pepe.setCancelled(true);
         pepe.getPlayer().sendMessage(color(plugin.getConfig().getString("Msgs.delay")));
         
        }
        //Añadir al delay
        delay.add(pepe.getPlayer());
        //Remover del delay
        plugin.getServer().getScheduler().scheduleSyncDelayedTask(plugin, new Runnable() {
        @Override
        public void run() {
        delay.remove(pepe.getPlayer());
    }
        //Cantidad de tiempo que estan en el delay
}, 40L);
    }
    //Color
    public String color(String str) {
        return ChatColor.translateAlternateColorCodes('&', str);
    }
}
