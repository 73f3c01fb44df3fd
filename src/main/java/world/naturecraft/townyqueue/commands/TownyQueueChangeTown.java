/*
 * Implements a queue subcommand that sets the preferred town stored on the sender's queue entry.
 * The work runs in a BukkitRunnable scheduled asynchronously on the NaturePlugin instance, so the
 * checks, the database read and update, and the reply all happen off the main server thread.
 * sanityCheck requires exactly one argument after index 0, an existing queue entry, and a town
 * name that Towny's data source can resolve. Tab completion offers every known town name.
 */
package world.naturecraft.townyqueue.commands;

import com.palmergames.bukkit.towny.TownyAPI;
import com.palmergames.bukkit.towny.exceptions.NotRegisteredException;
import com.palmergames.bukkit.towny.object.Town;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.scheduler.BukkitRunnable;

import world.naturecraft.naturelib.NaturePlugin;
import world.naturecraft.townyqueue.TownyQueue;
import world.naturecraft.townyqueue.commands.template.TownyQueueCommand;
import world.naturecraft.townyqueue.database.dao.QueueDao;
import world.naturecraft.townyqueue.entities.QueueEntry;
import world.naturecraft.townyqueue.utils.Utils;

public class TownyQueueChangeTown extends TownyQueueCommand {

    public TownyQueueChangeTown(TownyQueue instance) {
        super(instance);
    }

    @Override
    public boolean sanityCheck(Player player, String[] args) {
        // args[0] is never read here and args[1] is the town name, so any other count is rejected.
        if (args.length != 2) {
            Utils.sendMessage(player, instance.getLangEntry("universal.onUnknownCommand", true));
            return false;
        }

        if (QueueDao.getInstance().get(player.getUniqueId()) == null) {
            Utils.sendMessage(player, instance.getLangEntry("universal.onNotInQueue"));
            return false;
        }

        // Only the exception matters: getTown throwing NotRegisteredException means the name is
        // unknown, and the returned town is discarded.
        try {
            TownyAPI.getInstance().getDataSource().getTown(args[1]);
        } catch (NotRegisteredException e) {
            Utils.sendMessage(player, instance.getLangEntry("commands.changeTown.onTownNotFound", true));
            return false;
        }

        return true;
    }

    @Override
    public boolean onCommand(CommandSender sender, Command command, String s, final String[] args) {
        if (sender instanceof Player) {
            final Player player = (Player) sender;
            BukkitRunnable r = new BukkitRunnable() {
                @Override
                public void run() {
                    if (!sanityCheck(player, args)) {
                        return;
                    }

                    // The name is stored and echoed exactly as the player typed it.
                    String prefTownName = args[1];

                    try {
                        TownyAPI.getInstance().getDataSource().getTown(prefTownName);
                    } catch (NotRegisteredException e) {

                    }

                    QueueEntry entry = QueueDao.getInstance().get(player.getUniqueId());
                    entry.setPrefTown(prefTownName);
                    QueueDao.getInstance().update(entry);

                    Utils.sendMessage(player, instance.getLangEntry("commands.changeTown.onSuccess", true) + prefTownName);

                }
            };
            r.runTaskAsynchronously(NaturePlugin.getInstance());
        }

        return true;
    }

    @Override
    public List<String> onTabComplete(CommandSender commandSender, Command command, String s, String[] args) {
        // Completion is only offered for the town slot, and other positions return null.
        if (args.length == 2) {
            List<String> tabComplete = new ArrayList<>();
            for (Town t : TownyAPI.getInstance().getDataSource().getTowns()) {
                tabComplete.add(t.getName());
            }

            return tabComplete;
        }
        return null;
    }
}
