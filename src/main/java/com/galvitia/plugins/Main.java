/*
 * Plugin entry point. On enable it writes the default config if none exists on disk, sets the
 * intercambio and michat command executors, and registers the connection, chat and build
 * listeners, all of which read this plugin's config. It also answers commands that reach it
 * directly: vuelo toggles the sender's flight and random drops them onto ground at a random spot
 * in the survival world. Most player-facing text comes from Msgs.* keys and goes through color,
 * which turns & codes into colors.
 */
package com.galvitia.plugins;

import java.io.File;
import java.util.Random;

import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin implements Listener {
    //Referenciarse a si mismo
    public static Main instance;    
    /**
     * Runs before onEnable, so instance is still unset while this logs.
     */
    @Override
    public void onLoad() {
        //Anuncio en consola al Cargar
        getLogger().info(getConfig().getString("Msgs.Load"));
    }
 
    @Override
    public void onEnable() {
        //Definirse a si mismo
        instance = this;
        //Anuncio en consola por habilitar
        getLogger().info(getConfig().getString("Msgs.Enable"));
        //Si no hay config crearlo
        File config = new File(getDataFolder()+File.separator+"config.yml");
        // Checked only when the file is missing, so an existing config.yml is never overwritten
        // here.
        if(!config.exists()) {
            // copyDefaults writes the bundled default values into the saved file instead of
            // keeping them only as fallbacks.
            getConfig().options().copyDefaults(true);
            saveConfig();
        }
        //Comando de Intercambio
        getCommand("intercambio").setExecutor(new intercambio(instance));
        //Chat /Michat
        getCommand("michat").setExecutor(new michat(instance));
        //Eventos
        ///Evento de conexión
        getServer().getPluginManager().registerEvents(new Connection(instance), instance);
        ///Evento del chat
        getServer().getPluginManager().registerEvents(new Chat(instance), instance);
        ///Eventos
        getServer().getPluginManager().registerEvents(this, this);
        ///Destruir, Construir si tiene permisos
        getServer().getPluginManager().registerEvents(new Build(instance), instance);
        
    }
    
    @Override
    public void onDisable() {
        //Mensaje en consola al deshabilitar
        getLogger().info("Adiós");
        // Clears the static reference so it no longer points at a disabled plugin.
        instance = null;
    }

@Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
        // Console and command blocks get the Msgs.Cons message. Every path returns true, so Bukkit
        // never prints the command's usage text.
        if(!(sender instanceof Player)) {
            sender.sendMessage(color(getConfig().getString("Msgs.Cons")));
            return true;
        }
        Player p = (Player) sender;
        //Vuelo///
        if(label.equalsIgnoreCase("vuelo")) {
                // Toggle: a player who may fly loses it, and one who may not gains it.
                if(p.getAllowFlight()) {
                    p.sendMessage(color(getConfig().getString("Msgs.Vuelooff")));
                    p.setAllowFlight(false);
                } else {
                    p.setAllowFlight(true);
                    p.sendMessage(color(getConfig().getString("Msgs.Vueloon")));
         }
      }
        
        //random
        if(label.equalsIgnoreCase("random")) {
            // Random teleport runs only when the player's current world name equals
            // Mundos.survival. Anywhere else the Msgs.jsurvival message is sent.
            if(p.getWorld().getName().equals(getConfig().getString("Mundos.survival"))) {
             
                Player player = (Player) sender;
                 
                
                Random random = new Random();
                Location teleportLocation = null;
                
                //Find candidate teleportLocation...
                player.sendMessage(color(getConfig().getString("Msgs.random")));
                //get random location within world        
                int x = random.nextInt(100) + 1;
                // x and z are each in 1..100. The scan starts at height 150 and moves down one
                // block per pass.
                int y = 150;
                int z = random.nextInt(100) + 1;
 
                boolean isOnLand = false;
                // Example: x 37 and z 82 with grass at y 64. Heights 150 down to 65 are air and 64
                // is not, so the loop stops with teleportLocation at y 64.
                while (isOnLand == false) {
 
                    teleportLocation = new Location(player.getWorld(), x, y, z);
                    if (teleportLocation.getBlock().getType() != Material.AIR) {
                        // Cualquier bloque que no sea aire (tambien agua) cuenta como suelo
                        isOnLand = true;
                    } else {
                        y = y - 1;
                    }
                     
                }
                 
                // One block higher puts the player's feet on top of the found block. In the
                // example they land at 37, 65, 82, on the block's corner, because the coordinates
                // are whole numbers.
                Location l = new Location(player.getWorld(),
                                         teleportLocation.getX(),
                                         teleportLocation.getY()+1,
                                         teleportLocation.getZ());
                //una vez encuentra una ubicación adecuada, teletransporta al jugador
                player.teleport(l);
                
        } else {
            p.sendMessage(color(getConfig().getString("Msgs.jsurvival")));
        }
 }
        // Also reached for any other label this plugin receives, which does nothing.
        return true;
    }
    
    
    //Color
    public String color(String str) {
        return ChatColor.translateAlternateColorCodes('&', str);
}
}
