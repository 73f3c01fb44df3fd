/*
 * Base for the plugin's subcommands: each subclass keeps the plugin instance given to the
 * constructor, implements onCommand, and reaches the logger and plugin through the shared
 * accessors.
 */
package world.naturecraft.townyqueue.commands;

import java.util.logging.Logger;

import org.bukkit.command.CommandSender;

import world.naturecraft.townyqueue.TownyQueue;

public abstract class TownyQueueCommands {
    TownyQueue instance;

    public TownyQueueCommands(TownyQueue instance){
        this.instance = instance;
    }

    public Logger getLogger(){
        return instance.getLogger();
    }

    public TownyQueue getInstance () {
        return instance;
    }

    abstract public boolean onCommand(CommandSender sender, String command, String[] args);
}
