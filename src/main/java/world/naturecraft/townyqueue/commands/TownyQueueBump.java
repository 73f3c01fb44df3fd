/*
 * Implements a queue subcommand that lets a player who is in the queue bump their own entry, at
 * most once every 30 minutes. onCommand runs sanityCheck first, which checks the argument count,
 * queue membership and the cooldown. It then fetches the entry again, calls bump on it and passes
 * it to QueueDao's update.
 */
package world.naturecraft.townyqueue.commands;

import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

import world.naturecraft.townyqueue.TownyQueue;
import world.naturecraft.townyqueue.commands.template.TownyQueueCommand;
import world.naturecraft.townyqueue.database.dao.QueueDao;
import world.naturecraft.townyqueue.entities.QueueEntry;
import world.naturecraft.townyqueue.utils.Utils;

public class TownyQueueBump extends TownyQueueCommand {

    public TownyQueueBump(TownyQueue instance) {
        super(instance);
    }

    @Override
    public boolean sanityCheck(Player player, String[] strings) {
        if (strings.length != 1) {
            Utils.sendMessage(player, instance.getLangEntry("universal.onUnknownCommand", true));
            return false;
        }

        if (QueueDao.getInstance().get(player.getUniqueId()) == null) {
            Utils.sendMessage(player, instance.getLangEntry("universal.onNotInQueue", true));
            return false;
        }

        QueueEntry entry = QueueDao.getInstance().get(player.getUniqueId());

        // Elapsed milliseconds since the last bump are truncated to whole minutes, so 29 minutes
        // 59 seconds gives 29 and is still refused, while exactly 30 passes.
        long minuteDiff = TimeUnit.MINUTES.convert((new Date().getTime()) - entry.getLastBumpTime(), TimeUnit.MILLISECONDS);

        if (minuteDiff < 30) {
            Utils.sendMessage(player, instance.getLangEntry("commands.bump.onTooFrequent", true));
            return false;
        }

        return true;

    }

    @Override
    public boolean onCommand(CommandSender commandSender, Command command, String s, String[] strings) {
        // Senders that are not players get no message, and true is returned.
        if (commandSender instanceof Player) {
            Player player = (Player) commandSender;

            if (!sanityCheck(player, strings)) {
                return false;
            }

            QueueEntry entry = QueueDao.getInstance().get(player.getUniqueId());
            entry.bump();
            QueueDao.getInstance().update(entry);
            Utils.sendMessage(player, instance.getLangEntry("commands.bump.onSuccess", true));
        }

        return true;
    }

    @Override
    public List<String> onTabComplete(CommandSender commandSender, Command command, String s, String[] strings) {
        // Returning null lets Bukkit fall back to its default completion of online player names.
        return null;
    }
}
