/*
 * Implements a queue subcommand that lets a town mayor take a queued player into their town.
 * sanityCheck confirms exactly one argument after index 0, that Towny registers the sender as a
 * mayor, and that the named player, looked up by name through Bukkit's offline-player record, has
 * a queue entry. onCommand then removes that entry and sets the invitee's Towny town to the
 * mayor's town. On failure it restores the entry; on success it reports to the mayor and, if
 * online, to the invitee. Unlike the change-town and recruit commands, this one runs synchronously
 * on the calling thread.
 */
package world.naturecraft.townyqueue.commands;

import com.palmergames.bukkit.towny.TownyAPI;
import com.palmergames.bukkit.towny.exceptions.AlreadyRegisteredException;
import com.palmergames.bukkit.towny.exceptions.NotRegisteredException;
import com.palmergames.bukkit.towny.object.Resident;
import com.palmergames.bukkit.towny.object.Town;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

import world.naturecraft.townyqueue.TownyQueue;
import world.naturecraft.townyqueue.commands.template.TownyQueueCommand;
import world.naturecraft.townyqueue.database.dao.QueueDao;
import world.naturecraft.townyqueue.entities.QueueEntry;
import world.naturecraft.townyqueue.utils.Utils;

public class TownyQueueInvite extends TownyQueueCommand {

    public TownyQueueInvite(TownyQueue instance) {
        super(instance);

    }

    @Override
    public boolean sanityCheck(Player player, String[] strings) {
        if (strings.length != 2) {
            Utils.sendMessage(player, instance.getLangEntry("universal.onUnknownCommand", true));
            return false;
        }

        try {
            // A sender with no Towny resident record is refused without any message, through the
            // catch below.
            if (!TownyAPI.getInstance().getDataSource().getResident(player.getName()).isMayor()) {
                Utils.sendMessage(player, instance.getLangEntry("commands.invite.onNotMayor", true));
                return false;
            }

        } catch (NotRegisteredException e) {
            return false;
        }

        String pName = strings[1];
        // The name is turned into a UUID through Bukkit's offline-player lookup, and that UUID is
        // the queue key.
        QueueEntry entry = QueueDao.getInstance().get(Bukkit.getOfflinePlayer(pName).getUniqueId());

        if (entry == null) {
            Utils.sendMessage(player, instance.getLangEntry("commands.invite.onPlayerNotFound", true));
            return false;
        }

        return true;
    }

    @Override
    public boolean onCommand(CommandSender sender, Command command, String s, final String[] args) {
        if (sender instanceof Player) {
            Player player = (Player) sender;

            if (!sanityCheck(player, args)) {
                return false;
            }

            Town mayorOf = null;

            String inviteeName = args[1];

            QueueEntry entry = QueueDao.getInstance().get(Bukkit.getOfflinePlayer(inviteeName).getUniqueId());
            // The queue entry is removed before Towny is updated, so it is put back when Towny
            // refuses the invitee.
            QueueDao.getInstance().remove(entry);

            // If Towny does not know the invitee, or they already have a town, the mayor is told
            // so instead of getting the success message.
            try {
                // The target town is whatever town the sender resides in, and sanityCheck has
                // already required the sender to be a mayor.
                mayorOf = TownyAPI.getInstance().getDataSource().getResident(player.getName()).getTown();
                Resident invitee = TownyAPI.getInstance().getDataSource().getResident(inviteeName);
                invitee.setTown(mayorOf);

            } catch (NotRegisteredException | AlreadyRegisteredException e) {
                QueueDao.getInstance().add(entry);
                Utils.sendMessage(player, "&cCould not add &3&l" + inviteeName + " &cto your town");
                return true;
            }

            // The invitee's display name is read back from the entry's UUID, not from the typed
            // argument.
            String playerStr = "&7You have successfully added &3&l" + Bukkit.getOfflinePlayer(entry.getPlayerUUID()).getName() + " &7to your town";

            // Despite its name, mayorStr is the notice sent to the invitee.
            String mayorStr = "&7Congratulations. &6" + player.getName() + " &7has accepted your queue request and added you to &7" + mayorOf.getName();

            Utils.sendMessage(player, playerStr);

            // Bukkit.getPlayer returns null for a player who is offline, so offline invitees get
            // no notice.
            if (Bukkit.getPlayer(entry.getPlayerUUID()) != null) {
                Utils.sendMessage(Bukkit.getPlayer(entry.getPlayerUUID()), mayorStr);
            }
        }
        return true;
    }

    @Override
    public List<String> onTabComplete(CommandSender commandSender, Command command, String s, String[] args) {
        if (args.length == 2) {
            List<String> tabComplete = new ArrayList<>();

            List<QueueEntry> queue = QueueDao.getInstance().getEntries();

            // An empty queue yields an empty list instead of null, so Bukkit's default player-name
            // completion is not used.
            if (queue.size() == 0) {
                return tabComplete;
            }

            for (QueueEntry e : queue) {
                tabComplete.add(Bukkit.getOfflinePlayer(e.getPlayerUUID()).getName());
            }

            return tabComplete;
        }
        return null;
    }
}
