/*
 * Adds chat formatting and a set of admin commands to a Bukkit server plugin. onEnable registers
 * the class as its own listener, so format rewrites every chat line as the sender's player-list
 * name, a bar, then the message. onCommand matches the typed label against each command name in
 * turn, checks a permission node or operator status, and acts on the sender, a named online
 * player, an entity or the worlds. Most commands need a Player sender; the console branch handles
 * only reloadserver and findplayer. The nickname command sets the list name that format later
 * reads.
 */
package me.GarriVel.Date;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin implements Listener {
	 
	/**
	 * Runs only because onEnable registers this object. In the format string, %2$s is the chat
	 * message argument, so list name "50%Bob" becomes "50%%Bob|%2$s" and renders as
	 * "50%Bob|hello".
	 */
	@EventHandler 
	public void format(AsyncPlayerChatEvent event) { 
	Player player = event.getPlayer(); 
	// The format is passed through String.format, so literal '%' must be escaped
	event.setFormat(player.getPlayerListName().replace("%", "%%")+"|%2$s"); 
	}

    public void onEnable() {
        System.out.println("[MoreCommands] MoreCommands successfully enabled!");
        // The same instance is both plugin and listener. Without this registration the chat
        // handler above never fires.
        getServer().getPluginManager().registerEvents(this, this);
    }
	/**
	 * Filled in when the plugin object is constructed and then shared by the findplayer, ecopen,
	 * reloadserver and broadcast branches.
	 */
	Server server = Bukkit.getServer();
    
	/**
	 * The string parameter is the label the sender typed, not cmd.getName(), and every branch
	 * compares against it. A branch that denies permission does not return, so control moves on to
	 * the later checks and, if nothing else matches, reaches the final return false.
	 */
	public boolean onCommand(CommandSender sender, Command cmd, String command, String[] args) {
    	if (command.equalsIgnoreCase("findplayer")) {
    		// A non-Player sender such as the console passes this check with no permission, so
    		// console findplayer is answered here.
    		if (sender.hasPermission("find.use") || !(sender instanceof Player) || sender.isOp()) {
    		for (Player player : server.getOnlinePlayers()) {
    		    // If no argument is given, no player matches, and the reply is "not online".
    		    if (args.length > 0 && player.getName().equalsIgnoreCase(args[0])) {
    		        sender.sendMessage("This player is online!");
    		        return true;
    		    }
    		}
    		   sender.sendMessage("This player is not online!");
    		   return true;   
    		}
    		sender.sendMessage(ChatColor.RED + "" + ChatColor.BOLD + "You do not have the required permissions for this command.");
    	}
    	    
    	if (sender instanceof Player) {
    		Player player = (Player) sender;
    		if ((command.equalsIgnoreCase("inventory")) || (command.equalsIgnoreCase("invsee")) || command.equalsIgnoreCase("inv")) {
    			if (player.hasPermission("inventory.use") || player.isOp()) {
    				for (Player target : Bukkit.getServer().getOnlinePlayers()) {
    					// Unlike findplayer, this uses equals, so the name must match in exact
    					// case.
    					if (args.length > 0 && target.getName().equals(args[0])) {
    						player.openInventory(target.getInventory());
    						return true;
    					}
    				}
    			}
    			player.sendMessage(ChatColor.RED + "" + ChatColor.BOLD + "You do not have the required permissions for this command.");
    		}
    				
    		if (command.equalsIgnoreCase("ride")) {
    			if (player.hasPermission("ride.use") || player.isOp()) {
    				for (World world : Bukkit.getServer().getWorlds()) {
    					for (Entity entity : world.getEntities()) {
    						// Searches entities in every loaded world and takes the first one
    						// whose name matches, ignoring case, which can include players. The
    						// sender is then added as that entity's passenger.
    						if (args.length > 0 && entity.getName().equalsIgnoreCase(args[0])) {
    							entity.addPassenger(player);
    							return true;
    						}
        				}		
    				}
    				player.sendMessage(ChatColor.RED + "An entity with this name is not in render distance!");
    				// Returning false makes Bukkit show the command's usage text.
    				return false;
    			}else {
    				if (!player.hasPermission("ride.use") || player.isOp()) {
    					player.sendMessage(ChatColor.RED + "" + ChatColor.BOLD + "You do not have the required permissions for this command.");
    				}	
    			}
    		}
    				
    		
    		
    		
    		if (command.equalsIgnoreCase("nickname")) {
    			if (player.hasPermission("nickname.use") || player.isOp()) {
    				// With no argument, false is returned so Bukkit prints the usage.
    				if (args.length == 0) return false;
    				player.setDisplayName(args[0]);
    				// The list name set here is the one the chat formatter reads, so the nickname
    				// appears in chat.
    				player.setPlayerListName(args[0]);
    				return true;
    			}
    			player.sendMessage(ChatColor.RED + "" + ChatColor.BOLD + "You do not have the required permissions for this command.");
    		}
    				
    		if (command.equalsIgnoreCase("floor")) {
    			if (player.hasPermission("floor.use") || player.isOp()) {
    				// With gravity off the player no longer falls. unfloor turns it back on using
    				// the same floor.use node.
    				player.setGravity(false);
    				return true;	
    			}
    			player.sendMessage(ChatColor.RED + "" + ChatColor.BOLD + "You do not have the required permissions for this command.");
    		}
    				
    		if (command.equalsIgnoreCase("unfloor")) {
    			if (player.hasPermission("floor.use") || player.isOp()) {
    				player.setGravity(true);
    				return true;
    			}
    			player.sendMessage(ChatColor.RED + "" + ChatColor.BOLD + "You do not have the required permissions for this command.");
    		}	
    				
    		if (command.equalsIgnoreCase("ec")) {
    			// No permission is checked and nothing is returned, so evaluation continues with
    			// the remaining label checks.
    			player.openInventory(player.getEnderChest());
    		}		
    				
    		if (command.equalsIgnoreCase("ecopen")) {
    			for (Player target : server.getOnlinePlayers()) {
    				if (args.length > 0 && target.getName().equalsIgnoreCase(args[0])) {
    					// Permission is checked only after a matching target is found. An unknown
    					// name gets the "does not exist" message whatever the sender's rights.
    					if (player.hasPermission("ecopen.use") || player.isOp()) {
    						player.openInventory(target.getEnderChest());
    						return true;
    					}
    					if (player.hasPermission("ecopen.use") && !player.isOp()) continue;
    					player.sendMessage(ChatColor.RED + "" + ChatColor.BOLD + "You do not have the required permissions for this command.");
    					return true;
    				}
    			}
    			player.sendMessage(ChatColor.RED + "" + ChatColor.BOLD + "A player with this name does not exist!");
    		}		
    				
    		if (command.equalsIgnoreCase("fast")) {
    		if (!player.hasPermission("fast.use") && !player.isOp()) {
    			player.sendMessage(ChatColor.RED + "" + ChatColor.BOLD + "You do not have the required permissions for this command.");
    			return true;
    			}
    		// The speed doubles on each use and is capped at 1, the top of Bukkit's walk-speed
    		// range. From the default 0.2 it goes to 0.4, then 0.8, then 1.0.
    		player.setWalkSpeed(Math.min(player.getWalkSpeed()*2, 1));
    			return true;
    			}
    				
    				
    				
    		if (command.equalsIgnoreCase("slow")) {
    			if (player.hasPermission("slow.use") || player.isOp()) {
    				// The speed halves on each use, for example 0.2 to 0.1 to 0.05. It gets closer
    				// to zero but never reaches it or goes negative.
    				player.setWalkSpeed(player.getWalkSpeed()/2);
    				return true;
    			}
    			player.sendMessage(ChatColor.RED + "" + ChatColor.BOLD + "You do not have the required permissions for this command.");
    		}
    		if (command.equalsIgnoreCase("reloadserver")) {
    			if (player.hasPermission("reload.use") || player.isOp()) {
    				server.reload();	
    				return true;
    			}
    			player.sendMessage(ChatColor.RED + "" + ChatColor.BOLD + "You do not have the required permissions for this command.");
    		}
    		
    		if (command.equalsIgnoreCase("broadcast")) {
    			if (player.hasPermission("broadcast.use") || player.isOp()) {
    				// Each argument gets a leading space. Arguments ["hi","all"] give " hi all",
    				// and no arguments give an empty message after the prefix.
    				String words = new String();
    				for (String word : args) {
    					words = words + " " + word;
    				}
    				// Each ChatColor.RESET clears the bold and red before the next part, so BOLD
    				// is applied again for the closing bracket.
    				server.broadcastMessage(ChatColor.BOLD + "[" + ChatColor.RED + ChatColor.BOLD + "BROADCAST" + ChatColor.RESET + ChatColor.BOLD + "]" + ChatColor.RESET + words);			
    				return true;
    			}
    			player.sendMessage(ChatColor.RED + "" + ChatColor.BOLD + "You do not have the required permissions for this command.");
    		}
    		if (command.equalsIgnoreCase("day")) {
    			if (player.hasPermission("day.use") || player.isOp()) {
    				// setFullTime sets the world's absolute tick count, not just the time of day.
    				// A value of 1000 puts it in early morning.
    				player.getWorld().setFullTime(1000);;	
    				return true;
    			}
    			player.sendMessage(ChatColor.RED + "" + ChatColor.BOLD + "You do not have the required permissions for this command.");	
    		}
    			
    		if (command.equalsIgnoreCase("spawntp")) {
    			if (player.hasPermission("spawntp.use") || player.isOp()) {
    				player.teleport(player.getWorld().getSpawnLocation());
    				return true;
    			}
    			player.sendMessage(ChatColor.RED + "" + ChatColor.BOLD + "You do not have the required permissions for this command.");
    		}
    		if (command.equalsIgnoreCase("pvpenable")) {
    			if (!player.hasPermission("pvp.use") && !player.isOp()) {
    				player.sendMessage(ChatColor.RED + "" + ChatColor.BOLD + "You do not have the required permissions for this command.");
    				return true;
    				}
    			// Changes PvP only in the sender's current world. The ...all variants below loop
    			// over every loaded world instead.
    			player.getWorld().setPVP(true);;
    			return true;
    			}
    		if (command.equalsIgnoreCase("pvpdisable")) {
    			if (!player.hasPermission("pvp.use") && !player.isOp()) {
        			player.sendMessage(ChatColor.RED + "" + ChatColor.BOLD + "You do not have the required permissions for this command.");
        			return true;
        			}
    			player.getWorld().setPVP(false);;
    			return true;
    		}
    		if (command.equalsIgnoreCase("pvpenableall")) {
    			if (player.hasPermission("pvp.use") || player.isOp()) {
    				for (World world : Bukkit.getServer().getWorlds()) {
    					world.setPVP(true);
    				}
    				return true;
    			}
    			player.sendMessage(ChatColor.RED + "" + ChatColor.BOLD + "You do not have the required permissions for this command.");
    			return true;
    	    		}	
    		if (command.equalsIgnoreCase("pvpdisableall")) {
    			if (player.hasPermission("pvp.use") || player.isOp()) {
    				for (World world : Bukkit.getServer().getWorlds()) {
    					world.setPVP(false);
    				}
    				return true;
    			}
    			player.sendMessage(ChatColor.RED + "" + ChatColor.BOLD + "You do not have the required permissions for this command.");
    			return true;
    	        }
    	    }
    	    else {
    	    // In the console branch, reloadserver has no permission check and no return, so it
    	    // ends at the final return false.
    	    if (command.equalsIgnoreCase("reloadserver")) {
    	        Bukkit.getServer().reload();
    	    }
        if (command.equalsIgnoreCase("findplayer")) {
    	for (Player player : server.getOnlinePlayers()) {
    	if (args.length > 0 && player.getName().equalsIgnoreCase(args[0])) { 
    	// This reply goes to standard output rather than to the sender.
    	System.out.println("This player is online!");
    	return true;
    	}
    	}
    	System.out.println("This player is not online!");
    	return true;   
    		}
    	    
    			
    	    }
		// Reached when no branch returned. Bukkit then sends the sender the command's usage
		// message.
		return false;
    }
}
