package com.galvitia.plugins;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;

//Eventos de conexion
public class Connection implements Listener { 
    private final Main plugin;
    //Separador del config.yml
    String btwn;
    //Obtiene el plugin principal
    public Connection(Main plugin) {
        btwn = plugin.getConfig().getString("Msgs.Between");
        this.plugin = plugin;
    }
    //Evento Join
    @EventHandler
    public void Join(PlayerJoinEvent event) {
        //Referenciar al jugador
        final Player p = event.getPlayer();
        /*Si un jugador se ha logeado antes
          *se usa el mensaje de config.yml;
          *si es nuevo se le da la bienvenida
          *y se le invita a escribir /tour
          */
        if(event.getPlayer().hasPlayedBefore()) {
            //Join Message ya configurado
            event.setJoinMessage(color(plugin.getConfig().getString("Msgs.Join")+event.getPlayer().getName()+ChatColor.GRAY+"!"));
            //Separador
            p.sendMessage(color(btwn));
        } else {
            //Nuevo
            event.setJoinMessage(color("&7Bienvenido a &6MEDIEVALGAMES&7 "+event.getPlayer().getName()+"&7!"));
            p.sendMessage(color("&7Vemos que eres nuevo! Escribe &b/tour &7para dar un tour por el server!"));
            p.sendMessage(color("&7Pasa un buen rato, si tomas el tour recibiras una recompensa!"));
            p.sendMessage(color(btwn));
        }
        
        
        
        //Configuracion
        
        ///Color del Chat///
        if(plugin.getConfig().getString("ChatColor."+event.getPlayer().getName()) == null) {
        plugin.getConfig().set("ChatColor."+event.getPlayer().getName(), ChatColor.GRAY);
        }
        //Guardar cambios
        plugin.saveConfig();
        
        //Spawn del servidor
        
        ///Mundo del spawn///
        World w = Bukkit.getWorld(plugin.getConfig().getString("Mundos.spawn"));
        double x = w.getSpawnLocation().getX();
        double y = w.getSpawnLocation().getY();
        double z = w.getSpawnLocation().getZ();
        event.getPlayer().teleport(new Location(w, x, y, z));
    }
    //leave Event
    @EventHandler
    public void leave(PlayerQuitEvent event) {
        event.setQuitMessage(color(plugin.getConfig().getString("Msgs.Quit")));
    }
    //Convertir en color el string
    public String color(String str) {
        return ChatColor.translateAlternateColorCodes('&', str);
    }
}
