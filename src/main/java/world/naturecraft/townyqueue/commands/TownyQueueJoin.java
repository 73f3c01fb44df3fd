/*
 * Handles /townyqueue join: sanityCheck turns away extra arguments and players who already have an
 * entry, each with a lang message, and only then does onCommand store a new entry for the player's
 * UUID.
 */
package world.naturecraft.townyqueue.commands;

import java.util.Date;
import java.util.List;
import java.util.UUID;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

import world.naturecraft.townyqueue.TownyQueue;
import world.naturecraft.townyqueue.commands.template.TownyQueueCommand;
import world.naturecraft.townyqueue.database.dao.QueueDao;
import world.naturecraft.townyqueue.entities.QueueEntry;
import world.naturecraft.townyqueue.utils.Utils;

/**
 * Puts the player in the queue, with no requests and no preferred town yet.
 */
public class TownyQueueJoin extends TownyQueueCommand {

    public TownyQueueJoin(TownyQueue instance) {
        super(instance);
    }

    @Override
    public boolean sanityCheck(Player player, String[] strings) {
        // Only the bare subcommand is accepted.
        if (strings.length != 1) {
            Utils.sendMessage(player, instance.getLangEntry("universal.onUnknownCommand", true));
            return false;
        }

        // A stored entry for this UUID means the player is queued, so a second join never makes a
        // duplicate.
        if (QueueDao.getInstance().get(player.getUniqueId()) != null) {
            Utils.sendMessage(player, instance.getLangEntry("commands.join.onAlreadyInQueue", true));
            return false;
        }

        return true;
    }

    @Override
    public boolean onCommand(CommandSender commandSender, Command command, String s, String[] strings) {
        // Other senders, such as the console, get no reply and no entry.
        if (commandSender instanceof Player) {
            Player player = (Player) commandSender;

            if (!sanityCheck(player, strings)) {
                return false;
            }

            // Join time and last bump time share this epoch-millisecond value, so the bump wait
            // counts from joining.
            long now = new Date().getTime();
            // A fresh random id keys the entry, apart from the player's UUID; requestWorld is the
            // world the player is in now, e.g. nether.
            QueueEntry entry = new QueueEntry(UUID.randomUUID(), player.getUniqueId(), now, now, 0, player.getWorld().getName(), null);
            QueueDao.getInstance().add(entry);
            Utils.sendMessage(player, instance.getLangEntry("commands.join.onSuccess", true));
        }

        return true;
    }

    @Override
    public List<String> onTabComplete(CommandSender commandSender, Command command, String s, String[] strings) {
        return null;
    }
}
