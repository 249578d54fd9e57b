// Stand-in for the Bukkit API; prints what the player gets.
package org.bukkit.entity;

import java.util.List;
import org.bukkit.Location;
import org.bukkit.Sound;
import org.bukkit.util.Vector;

public class Player {
    private final String name;
    private final List<String> flags;
    private Location location;
    private Vector velocity = new Vector(0, 0, 0);

    public Player(String name, Location location, List<String> flags) { this.name = name; this.location = location; this.flags = flags; }
    public String getName() { return name; }
    /**
     * Permissions and flight are just flag words here, and effects are printed rather than sent to
     * a client as in Bukkit.
     */
    public boolean hasPermission(String permission) { return flags.contains(permission); }
    public boolean isFlying() { return flags.contains("flying"); }
    public Location getLocation() { return location; }
    public Vector getVelocity() { return velocity; }
    public void setVelocity(Vector velocity) { print("velocity " + (this.velocity = velocity)); }
    public boolean teleport(Location location) { print("teleported to " + (this.location = location)); return true; }
    public void playSound(Location location, Sound sound, float volume, float pitch) { print("hears " + sound + " pitch " + pitch); }
    public void sendMessage(String message) { print("reads " + message); }
    private void print(String what) { System.out.println(name + " " + what); }
}
