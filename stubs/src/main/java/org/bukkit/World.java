// Stand-in of the Bukkit server API: a flat world, solid ground up to a fixed height and air above it.
package org.bukkit;

import org.bukkit.block.Block;

public class World {
    private final String name;
    private final int ground;

    public World(String name, int ground) {
        this.name = name;
        this.ground = ground;
    }

    public String getName() {
        return name;
    }

    public Location getSpawnLocation() {
        return new Location(this, 0, ground + 1, 0);
    }

    public Block getBlockAt(int x, int y, int z) {
        return new Block(y <= ground ? Material.GRASS : Material.AIR);
    }
}
