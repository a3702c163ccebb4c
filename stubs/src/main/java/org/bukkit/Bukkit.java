// Stand-in of the Bukkit server API: static access to the running stand-in server.
package org.bukkit;

import org.bukkit.entity.Player;

public final class Bukkit {
    static Server server;

    public static World getWorld(String name) {
        return server.world.getName().equals(name) ? server.world : null;
    }

    public static Player getPlayer(String name) {
        return server.online.get(name);
    }
}
