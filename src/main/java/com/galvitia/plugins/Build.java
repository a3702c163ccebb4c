/*
 * Cancels block breaking for players without the "destruir" permission and block placing for
 * players without "construir", so those players' changes never reach the world.
 */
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
    public void BREAK(BlockBreakEvent event) {
        if(!event.getPlayer().hasPermission("destruir")) {
        event.setCancelled(true);
        }
    }
    @EventHandler
        public void PLACE(BlockPlaceEvent event) {
        if(!event.getPlayer().hasPermission("construir")) {
        event.setCancelled(true);
        }
    }
}
