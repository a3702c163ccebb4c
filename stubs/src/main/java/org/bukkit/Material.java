// Stand-in of the Bukkit server API: air and the block that the stand-in world's ground is made of.
package org.bukkit;

public enum Material {
    AIR, GRASS
}
