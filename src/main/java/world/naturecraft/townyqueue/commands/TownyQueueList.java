/*
 * Shows the queued players to the player who runs the list subcommand, ten per page. The entries
 * are read from the plugin database inside an asynchronous task, sorted, cut to the requested page
 * and sent as one colored chat message. The sender's town is looked up first, so queue entries
 * that prefer that town can be highlighted.
 */
package world.naturecraft.townyqueue.commands;

import com.palmergames.bukkit.towny.object.Town;

import java.util.List;

import net.md_5.bungee.api.chat.BaseComponent;
import net.md_5.bungee.api.chat.TextComponent;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.scheduler.BukkitRunnable;

import world.naturecraft.townyqueue.TownyQueue;
import world.naturecraft.townyqueue.entities.QueueEntry;
import world.naturecraft.townyqueue.utils.Sort;
import world.naturecraft.townyqueue.utils.Utils;

public class TownyQueueList extends TownyQueueCommands {

    public TownyQueueList(TownyQueue instance) {
        super(instance);
    }

    @Override
    public boolean onCommand(CommandSender sender, String command, String[] args) {
        if (sender instanceof Player) {

            Player player = (Player) sender;
            // This is looked up on the calling thread before the task is scheduled. It is null
            // when the sender is not a mayor, which turns highlighting off.
            Town mayorOf = Utils.mayorOf(player);

            BukkitRunnable r = new BukkitRunnable() {
                @Override
                public void run() {
                    // This runs off the main server thread because the task is started with
                    // runTaskAsynchronously below.
                    List<QueueEntry> finalList = getInstance().getDb().getEntries();
                    if (finalList.size() != 0) {
                        // Both sorts reorder the same list in place, and the display sort runs
                        // second.
                        Sort.sortQueueByReqCount(finalList);
                        Sort.sortByDisplay(finalList);

                        // different page
                        int leftIdx;
                        // args[0] is the subcommand itself, so a single argument means the first
                        // page.
                        if (args.length == 1) {
                            leftIdx = 0;
                        } else {
                            // Pages are numbered from 1. For example, page 3 gives leftIdx 20 and
                            // shows entries 21 to 30. A page that is not a number gives -1.
                            leftIdx = args[1].matches("\\d{1,9}") ? (Integer.parseInt(args[1]) - 1) * 10 : -1;
                        }

                        int rightIdx = leftIdx + 10;

                        // A page below 1 or past the end gets a message instead of just a header.
                        if (leftIdx < 0 || leftIdx >= finalList.size()) {
                            Utils.coloredMsg(getInstance(), player, "&cThere are no more pages!");
                            return;
                        }

                        String displayString = "&e---------&6Towny Queue: Players&e---------\n";
                        for (int i = leftIdx; i < rightIdx; i++) {
                            // The last page may hold fewer than ten entries. With 23 entries, page
                            // 3 shows entries 21 to 23 and stops here.
                            if (i >= finalList.size()) break;

                            QueueEntry e = finalList.get(i);
                            // Mayor highlight
                            if (mayorOf == null || e.getPrefTown() == null ||
                                    !e.getPrefTown().equalsIgnoreCase(mayorOf.getName())) {
                                displayString += "&e" + (i+1) + ". &6" + Bukkit.getOfflinePlayer(e.getPlayerUUID()).getName();
                            } else {
                                displayString += (i+1) + ". &a*" + Bukkit.getOfflinePlayer(e.getPlayerUUID()).getName();
                            }
                            displayString += "\n";
                        }
                        // The footer appears only when entries remain past this page. With 20
                        // entries, page 2 gives rightIdx 20, which is not below 20, so the last
                        // newline is trimmed instead.
                        if (rightIdx < finalList.size()) {
                            displayString += "&e--&6Use /tq list <number> to view more&e--";
                        } else {
                            // removing the new line symbol (last entry)
                            displayString = displayString.substring(0, displayString.length() - 1);
                        }
                        BaseComponent chatComponent = new TextComponent( ChatColor.translateAlternateColorCodes('&', displayString));
                        player.spigot().sendMessage(chatComponent);
                    } else {
                        Utils.coloredMsg(getInstance(), player, getInstance().getLangEntry("onListEmptyQueue"));
                    }
                }
            };
            r.runTaskAsynchronously(getInstance());
        }
        // Non-player senders get true and no output.
        return true;
    }

}
