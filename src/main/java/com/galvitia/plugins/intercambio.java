package com.galvitia.plugins;

import java.util.ArrayList;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Sound;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

//Comando de intercambio
class intercambio implements CommandExecutor {
    
    private final Main plugin;
    String btwn;
    
    public intercambio(Main plugin) {
        btwn = plugin.getConfig().getString("Msgs.Between");
        this.plugin = plugin;
    }
    
    //Receptores con invitacion pendiente
    ArrayList<Player> aceptar = new ArrayList<>();
    
    ArrayList<Player> delay = new ArrayList<>();    
    
    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, final String[] args) {
       //Si es de tipo jugador
       if(sender instanceof Player) {
           //Sin nombre del receptor
           if(args.length == 0) {
           return false;
           }
           //Referenciar al jugador que lo ejecuta
           final Player p = (Player) sender;
           //Buscar al jugador receptor
           final Player p2 = Bukkit.getPlayer(args[0]);
           //El jugador esta desconectado
           if(p2 == null) {
           p.sendMessage(color(btwn));
           p.sendMessage(color(plugin.getConfig().getString("Msgs.Offline")));
           p.sendMessage(color(btwn));
           p.playSound(p.getLocation(), Sound.NOTE_BASS, 100,1);
           return true;
           }
           // El remitente y el destinatario son iguales
           if(p2 == p) {
           p.playSound(p.getLocation(), Sound.NOTE_BASS, 100,1);
           p.sendMessage(color(btwn));
           p.sendMessage(color(plugin.getConfig().getString("Msgs.timismo")));
           p.sendMessage(color(btwn));
           return true;
           } 
           //El jugador esta en delay
           if(delay.contains(p)) {
           p.playSound(p.getLocation(), Sound.NOTE_BASS, 100,1);
           p.sendMessage(color(btwn));
           p.sendMessage(color(plugin.getConfig().getString("Msgs.delay")));
           p.sendMessage(color(btwn));
           return true;
           }
         //Jugador remitente
           p.sendMessage(color(btwn));
           p.sendMessage(color(plugin.getConfig().getString("Msgs.InvInt") + p2.getName()));
           p.sendMessage(color(btwn));
           p.playSound(p.getLocation(), Sound.NOTE_PLING, 100,1);
         //Jugador receptor
           p2.sendMessage(color(btwn));
           p2.sendMessage(color(plugin.getConfig().getString("Msgs.RecInt") + p.getName()));
           p2.sendMessage(color(btwn));
           p2.playSound(p2.getLocation(), Sound.NOTE_PLING, 100,1);
           
           //Agregar al receptor a la lista aceptar
           aceptar.add(p2);
           //Delay
           delay.add(p);
           
         // Remover delay tras 100 ticks (20 ticks = 1 segundo)
           plugin.getServer().getScheduler().scheduleSyncDelayedTask(plugin, new Runnable() {
               @Override
               public void run() {
                   delay.remove(p);
               }
           }, 100L);
           
           // Remover "aceptar" tras 400 ticks y avisar que la invitacion expiro
           plugin.getServer().getScheduler().scheduleSyncDelayedTask(plugin, new Runnable() {
               @Override
               public void run() {
                   aceptar.remove(p2); // Remover receptor
                   p.sendMessage(color(plugin.getConfig().getString("Msgs.exp")+p2.getName()+"&c expiro"));
               }
           }, 400L);
           return true;
       }
        sender.sendMessage(color(btwn));
        sender.sendMessage(color(plugin.getConfig().getString("Msgs.Cons")));
        sender.sendMessage(color(btwn));
        return true;
   }
//Cambiar a color
    public String color(String str) {
        return ChatColor.translateAlternateColorCodes('&', str);}
}
