/*
 * Defines the root command registered as townyqueue with the alias tq, whose unknown-subcommand
 * and help handlers both reply with the same universal.onUnknownCommand language entry.
 */
package world.naturecraft.townyqueue.commands;

import java.util.List;

import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

import world.naturecraft.townyqueue.TownyQueue;
import world.naturecraft.townyqueue.commands.template.TownyQueueRootCommand;
import world.naturecraft.townyqueue.utils.Utils;

public class TownyQueueRoot extends TownyQueueRootCommand {

    public TownyQueueRoot(TownyQueue instance) {
        super(instance, 0);
        this.commandName = "townyqueue";
        this.commandAlias = "tq";
    }

    @Override
    public void onUnknown(Player player) {
        Utils.sendMessage(player, instance.getLangEntry("universal.onUnknownCommand", true));
    }

    @Override
    public void onHelp(Player player) {
        Utils.sendMessage(player, instance.getLangEntry("universal.onUnknownCommand", true));
    }

    @Override
    protected void postProcessTabList(CommandSender commandSender, List<String> list) {

    }
}
