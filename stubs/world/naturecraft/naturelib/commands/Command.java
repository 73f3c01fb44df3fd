// Replacement for NatureLib's Command: a command of a plug-in, run and completed by Bukkit.
package world.naturecraft.naturelib.commands;

import org.bukkit.command.TabExecutor;
import org.bukkit.entity.Player;

import world.naturecraft.naturelib.NaturePlugin;

public abstract class Command implements TabExecutor {
    protected NaturePlugin instance;
    protected String commandName;
    protected String commandAlias;

    public Command(NaturePlugin instance, String commandName, String commandAlias) {
        this.instance = instance;
        this.commandName = commandName;
        this.commandAlias = commandAlias;
    }

    /** Tells the player what is wrong and returns false when the arguments can't be run. */
    public abstract boolean sanityCheck(Player player, String[] args);
}
