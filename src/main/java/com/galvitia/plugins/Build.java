package com.galvitia.plugins;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockPlaceEvent;

//Solo quien tenga permiso puede destruir o construir

class Build implements Listener {

    private final Main plugin;

    public Build(Main plugin) {
        this.plugin = plugin;
    }
    @EventHandler
    public void BREAK(BlockBreakEvent pepe) {
        if(!pepe.getPlayer().hasPermission("destruir")) {
        pepe.setCancelled(true);
        }
    }
    @EventHandler
        public void BREAK(BlockPlaceEvent pepe) {
        if(!pepe.getPlayer().hasPermission("construir")) {
        pepe.setCancelled(true);
        }
    }
}
