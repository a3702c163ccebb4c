// Stand-in of the Bukkit server API: a player of the stand-in server; what it receives is printed as [NAME] text.
package org.bukkit.entity;

import java.util.HashSet;
import java.util.Set;

import org.bukkit.Location;
import org.bukkit.Server;
import org.bukkit.Sound;
import org.bukkit.World;
import org.bukkit.command.CommandSender;

public class Player implements CommandSender {
    private final Server server;
    private final String name;
    private Location location;
    private boolean allowFlight;
    public boolean op, playedBefore;
    public final Set<String> permissions = new HashSet<>();

    public Player(Server server, String name, Location location) {
        this.server = server;
        this.name = name;
        this.location = location;
    }

    public String getName() {
        return name;
    }

    @Override
    public void sendMessage(String message) {
        server.print("[" + name + "] " + message);
    }

    public boolean isOp() {
        return op;
    }

    /**
     * Only the defaults true and op grant it here; Bukkit also grants notop defaults to
     * non-operators.
     */
    public boolean hasPermission(String permission) {
        String byDefault = server.permissionDefaults.getOrDefault(permission, "op");
        return permissions.contains(permission) || byDefault.equals("true") || byDefault.equals("op") && op;
    }

    public boolean hasPlayedBefore() {
        return playedBefore;
    }

    public boolean getAllowFlight() {
        return allowFlight;
    }

    public void setAllowFlight(boolean flight) {
        allowFlight = flight;
    }

    public World getWorld() {
        return location.getWorld();
    }

    public Location getLocation() {
        return location;
    }

    /**
     * Sends each teleport to the player as text, which Bukkit does not do.
     */
    public boolean teleport(Location location) {
        this.location = location;
        sendMessage("teleported to " + location);
        return true;
    }

    public void playSound(Location location, Sound sound, float volume, float pitch) {
        sendMessage("sound " + sound);
    }
}
