/*
 * Handles /michat <color>. For a player, a known color name stores the matching ChatColor under
 * ChatColor.<player name> in the plugin config, saves it at once, and confirms in that color
 * between two separator lines. The chat listener reads that key when formatting, so the change
 * shows on the player's next message. The word lista prints the choices instead, and console
 * senders get the Msgs.Cons message.
 */
package com.galvitia.plugins;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

class michat implements CommandExecutor {

    private final Main plugin;

    String btwn;
    public michat(Main plugin) {
        // The separator is read from Msgs.Between once, when onEnable builds this executor, and is
        // always drawn with strikethrough. A later edit to that key is not seen by this instance.
        btwn = ChatColor.STRIKETHROUGH+plugin.getConfig().getString("Msgs.Between");
        this.plugin = plugin;
    }

    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
        if(sender instanceof Player) {
            Player p = (Player) sender;
            // With no argument the player is asked to pick a color and nothing is stored.
            if(args.length == 0) {
            sender.sendMessage(color("&cElige un color!"));
            return true;
        }
        
    // Matching is case-insensitive, so verde, Verde and VERDE all pick green.
    if(args[0].equalsIgnoreCase("VERDE")) {
            // The ChatColor value itself is stored. Calling saveConfig right after writes it to
            // config.yml, so it survives restarts.
            plugin.getConfig().set("ChatColor."+p.getName(), ChatColor.GREEN);
            sender.sendMessage(color(btwn));
            sender.sendMessage(ChatColor.GREEN+"Ahora tus mensajes son verdes!");
            sender.sendMessage(color(btwn));
            plugin.saveConfig();
            return true;
            
         } else
            if(args[0].equalsIgnoreCase("ROJO")) {
            plugin.getConfig().set("ChatColor."+p.getName(), ChatColor.RED);
            sender.sendMessage(color(btwn));
            sender.sendMessage(ChatColor.RED+"Ahora tus mensajes son rojos!");
            sender.sendMessage(color(btwn));
            plugin.saveConfig();
            return true;    
        } else
            if(args[0].equalsIgnoreCase("MORADO")) {
            plugin.getConfig().set("ChatColor."+p.getName(), ChatColor.LIGHT_PURPLE);
            sender.sendMessage(color(btwn));
            sender.sendMessage(ChatColor.LIGHT_PURPLE+"Ahora tus mensajes son Morados!");
            sender.sendMessage(color(btwn));
            plugin.saveConfig();
            return true;    
        } else 
            if(args[0].equalsIgnoreCase("AZUL")) {
            plugin.getConfig().set("ChatColor."+p.getName(), ChatColor.BLUE);
            sender.sendMessage(color(btwn));
            sender.sendMessage(ChatColor.BLUE+"Ahora tus mensajes son Azules!");
            sender.sendMessage(color(btwn));
            plugin.saveConfig();
            return true;    
        } else 
            if(args[0].equalsIgnoreCase("AMARILLO")) {
            plugin.getConfig().set("ChatColor."+p.getName(), ChatColor.YELLOW);
            sender.sendMessage(color(btwn));
            sender.sendMessage(ChatColor.YELLOW+"Ahora tus mensajes son Amarillos!");
            sender.sendMessage(color(btwn));
            plugin.saveConfig();
            return true;    
        } else 
            if(args[0].equalsIgnoreCase("lista")) {
                // Shows each choice in its own color. Normal stands for gray, the same value
                // Connection stores for a player who has none yet.
                sender.sendMessage(color(btwn));
                sender.sendMessage(ChatColor.RED+"Rojo");
                sender.sendMessage(ChatColor.YELLOW+"Amarillo");
                sender.sendMessage(ChatColor.LIGHT_PURPLE+"Morado");
                sender.sendMessage(ChatColor.GRAY+"Normal");
                sender.sendMessage(ChatColor.BLUE+"AZUL");
                sender.sendMessage(ChatColor.GOLD+"ORO");
                sender.sendMessage(ChatColor.AQUA+"Aqua");
                sender.sendMessage(ChatColor.GREEN+"Verde");
                sender.sendMessage(ChatColor.WHITE+"Blanco");
                sender.sendMessage(color(btwn));
            } if(args[0].equalsIgnoreCase("AQUA")) {
            plugin.getConfig().set("ChatColor."+p.getName(), ChatColor.AQUA);
            sender.sendMessage(color(btwn));
            sender.sendMessage(ChatColor.AQUA+"Ahora tus mensajes son Cian!");
            sender.sendMessage(color(btwn));
            plugin.saveConfig();
            return true;    
        } else 
            if(args[0].equalsIgnoreCase("ORO")) {
            plugin.getConfig().set("ChatColor."+p.getName(), ChatColor.GOLD);
            sender.sendMessage(color(btwn));
            sender.sendMessage(ChatColor.GOLD+"Ahora tus mensajes son color oro!");
            sender.sendMessage(color(btwn));
            plugin.saveConfig();
            return true;    
        } else 
            if(args[0].equalsIgnoreCase("Blanco")) {
            plugin.getConfig().set("ChatColor."+p.getName(), ChatColor.WHITE);
            sender.sendMessage(color(btwn));
            sender.sendMessage(ChatColor.WHITE+"Ahora tus mensajes son blancos!");
            sender.sendMessage(color(btwn));
            plugin.saveConfig();
            return true;    
        } else
                if(args[0].equalsIgnoreCase("NORMAL")) {
            // NORMAL restores gray, the default set on join.
            plugin.getConfig().set("ChatColor."+p.getName(), ChatColor.GRAY);
            sender.sendMessage(color(btwn));
            sender.sendMessage(ChatColor.GRAY+"Ahora tus mensajes son Normales!");
            sender.sendMessage(color(btwn));
            plugin.saveConfig();
            return true;    
        }
        } else {
        // Non-player senders get the console message framed by separators, and nothing is stored.
        sender.sendMessage(color(btwn));
        sender.sendMessage(color(plugin.getConfig().getString("Msgs.Cons")));
        sender.sendMessage(color(btwn));
        }
        // Reached after lista, after an unknown color name (which sends nothing), and for console
        // senders. Returning true keeps Bukkit from printing usage.
        return true;
        
        
    }
    
        /**
         * Turns & color codes into section-sign codes. Strings without & pass through unchanged.
         */
        public String color(String str) {
        return ChatColor.translateAlternateColorCodes('&', str);}
    
    
}
