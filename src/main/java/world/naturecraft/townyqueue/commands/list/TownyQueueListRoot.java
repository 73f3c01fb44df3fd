/*
 * Parent command for the list subcommands, built on TownyQueueRootCommand with the plugin instance
 * and the value 1. An unknown subcommand and a help request both answer with the same
 * unknown-command message. The tab list is left exactly as the parent produced it.
 */
package world.naturecraft.townyqueue.commands.list;

import java.util.List;

import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

import world.naturecraft.naturelib.NaturePlugin;
import world.naturecraft.townyqueue.commands.template.TownyQueueRootCommand;
import world.naturecraft.townyqueue.utils.Utils;

public class TownyQueueListRoot extends TownyQueueRootCommand {

    public TownyQueueListRoot(NaturePlugin instance) {
        super(instance, 1);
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
