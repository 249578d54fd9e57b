/*
 * Caps how high players may fly. onEnable copies config values into fields and then registers the
 * plugin for move events. Each move by a flying player to a y above max-height without the bypass
 * permission triggers one response. Depending on push-player-down and force-limit, that response
 * is a downward velocity, a teleport back then that velocity, or nothing, plus an optional sound
 * and message. The name list makes the response fire once per stay above the limit.
 */
package me.zalrelin.advancedflightheight;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Sound;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.util.Vector;

public class Main extends JavaPlugin implements Listener {

    private static int height;
    private static int pushDistance;
    private Boolean pushPlayerDown;
    private String messagetext;
    private String configsound;
    private static int configpitch;
    private Boolean messagebool;
    private Boolean limitsound;
    // Names of players that have already been limited while above the max height
    private List<String> limitedPlayers = new ArrayList<>();
    /**
     * Selects the response mode: 1 pushes with velocity only, 2 and any other value teleport back
     * first and then push.
     */
    private static int forcelimit;

    @Override
    public void onEnable() {
        // Runs before the reads below so a missing config file is first written from the bundled
        // default.
        saveDefaultConfig();

        height = getConfig().getInt("max-height");

        messagebool = getConfig().getBoolean("limit-message");
        messagetext = getConfig().getString("message-text");

        pushPlayerDown = getConfig().getBoolean("push-player-down");
        pushDistance = getConfig().getInt("push-distance");

        limitsound = getConfig().getBoolean("limit-sound");
        configsound = getConfig().getString("sound");
        configpitch = getConfig().getInt("sound-pitch");

        forcelimit = getConfig().getInt("force-limit");

        // Registered last, so no move event is handled before every field above is loaded.
        Bukkit.getPluginManager().registerEvents(this, this);
    }

    @SuppressWarnings("deprecation")
	@EventHandler
    public void onPlayerMove(final PlayerMoveEvent e) {
        // Returning here also skips the removal at the end, so a bypassing player's name stays
        // listed until they move below max-height without the permission.
        if (e.getPlayer().hasPermission("advancedflightheight.bypass")) {
            return;
        }

        // Uses the event's destination and a strict comparison: with max-height 256, a move to y
        // 256.5 is limited and one to y 256 is not.
        if (e.getPlayer().isFlying() && e.getTo().getY() > height) {

            if (pushPlayerDown) {
            		if (forcelimit == 1) {
            				// Push distances of 1 or 2 are raised to 3
            				if (pushDistance == 1) {
            					// The field itself is overwritten, so from then on every event
            					// takes the final branch with a distance of 3, giving a y velocity
            					// of -3.
            					pushDistance = 3;
            					final Player p = e.getPlayer();
            					final String name = p.getName();
            					if (limitedPlayers.contains(name)) {
            						return;
            					} else {
            						limitedPlayers.add(name);
            					}
            					// The horizontal velocity is kept and the vertical part is
            					// replaced by the negated push distance.
            					p.setVelocity(new Vector(p.getVelocity().getX(), -pushDistance, p.getVelocity().getZ()));
            					if (limitsound) {
            						// The sound name must match a Bukkit Sound constant; an
            						// unknown name makes valueOf throw IllegalArgumentException.
            						p.playSound(p.getLocation(), Sound.valueOf(configsound), 1, configpitch);
            					}
            				} else if(pushDistance == 2) {
            					pushDistance = 3;
            					final Player p = e.getPlayer();
            					final String name = p.getName();
            					if (limitedPlayers.contains(name)) {
            						return;
            					} else {
            						limitedPlayers.add(name);
            					}
            					p.setVelocity(new Vector(p.getVelocity().getX(), -pushDistance, p.getVelocity().getZ()));
            					if (limitsound) {
            						p.playSound(p.getLocation(), Sound.valueOf(configsound), 1, configpitch);
            					}
            				} else {
            					final Player p = e.getPlayer();
            					final String name = p.getName();
            					if (limitedPlayers.contains(name)) {
            						return;
            					} else {
            						limitedPlayers.add(name);
            					}
            					p.setVelocity(new Vector(p.getVelocity().getX(), -pushDistance, p.getVelocity().getZ()));
            					if (limitsound) {
            						p.playSound(p.getLocation(), Sound.valueOf(configsound), 1, configpitch);
            					}
            				}
            		} else if (forcelimit == 2) {
		            		final Player p = e.getPlayer();
		    				final String name = p.getName();
		    				if (limitedPlayers.contains(name)) {
		    					return;
		    				} else {
		    					limitedPlayers.add(name);
		    				}
		    				// Sends the player to where the move started, lowered by 0.00001, and
		    				// then applies the downward push.
		    				e.getPlayer().teleport(e.getFrom().subtract(0, 0.00001, 0));
		    				p.setVelocity(new Vector(p.getVelocity().getX(), -pushDistance, p.getVelocity().getZ()));
		    				if (limitsound) {
		    					p.playSound(p.getLocation(), Sound.valueOf(configsound), 1, configpitch);
		    				}
            		} else {
	            		final Player p = e.getPlayer();
	    				final String name = p.getName();
	    				if (limitedPlayers.contains(name)) {
	    					return;
	    				} else {
	    					limitedPlayers.add(name);
	    				}
	    				e.getPlayer().teleport(e.getFrom().subtract(0, 0.00001, 0));
	    				p.setVelocity(new Vector(p.getVelocity().getX(), -pushDistance, p.getVelocity().getZ()));
	    				if (limitsound) {
	    					p.playSound(p.getLocation(), Sound.valueOf(configsound), 1, configpitch);
	    		}
            	}
            } else {
            		// With pushing off, the player is only marked as limited and given the sound,
            		// not moved.
            		final Player p = e.getPlayer();
            		final String name = p.getName();
            		if (limitedPlayers.contains(name)) {
            			return;
            		} else {
            			limitedPlayers.add(name);
            		}
            		if (limitsound) {
            			p.playSound(p.getLocation(), Sound.valueOf(configsound), 1, configpitch);
            		}
            	}
            // Reached only on the move that adds the player to the list, so the message is sent
            // once per stay above the limit, with & colour codes translated.
            if (messagebool) {
                e.getPlayer().sendMessage(ChatColor.translateAlternateColorCodes('&', messagetext));
              }
          }
        // A player leaves the list only by moving below max-height without the bypass permission.
        if (e.getTo().getY() < height) {
          // A move to exactly max-height neither limits nor removes the player, so the name stays
          // listed.
          limitedPlayers.remove(e.getPlayer().getName());
        }
    }

}
