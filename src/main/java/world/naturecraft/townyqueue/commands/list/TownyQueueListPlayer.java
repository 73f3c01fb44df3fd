/*
 * Shows a paged list of the players waiting in the queue, ten per page, and marks those whose
 * preferred town is the viewer's own. An asynchronous Bukkit task checks the argument count and
 * that QueueDao holds entries. It then reads the entries again and applies the two Sort calls.
 * Finally it turns each entry into an indexed line through Pageable and sends the chosen page.
 * Non-player senders get no reply.
 */
package world.naturecraft.townyqueue.commands.list;

import com.palmergames.bukkit.towny.object.Town;

import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.scheduler.BukkitRunnable;

import world.naturecraft.naturelib.NaturePlugin;
import world.naturecraft.naturelib.utils.pageable.Pageable;
import world.naturecraft.naturelib.utils.pageable.PageableEntry;
import world.naturecraft.naturelib.utils.pageable.PageableEntryConstructor;
import world.naturecraft.townyqueue.TownyQueue;
import world.naturecraft.townyqueue.commands.template.TownyQueueCommand;
import world.naturecraft.townyqueue.database.dao.QueueDao;
import world.naturecraft.townyqueue.entities.QueueEntry;
import world.naturecraft.townyqueue.utils.Sort;
import world.naturecraft.townyqueue.utils.Utils;

public class TownyQueueListPlayer extends TownyQueueCommand {


    public TownyQueueListPlayer(TownyQueue instance) {
        super(instance);
    }

    @Override
    public boolean sanityCheck(Player player, String[] args) {
        if (args.length > 3) {
            Utils.sendMessage(player, instance.getLangEntry("universal.onUnknownCommand", true));
            return false;
        }

        // An empty queue ends the command here with its own message, before any sorting or paging.
        if (QueueDao.getInstance().getEntries().size() == 0) {
            Utils.sendMessage(player, instance.getLangEntry("commands.listPlayer.onEmptyQueue", true));
            return false;
        }

        return true;
    }

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        if (sender instanceof Player) {

            // The cast is done once, outside the task, because the instanceof check above already
            // holds; the anonymous task captures this final reference.
            final Player player = (Player) sender;

            BukkitRunnable task = new BukkitRunnable() {
                @Override
                public void run() {

                    if (!sanityCheck(player, args)) return;

                    // May be null, as the check in the entry builder allows, in which case no
                    // entry gets the star marker.
                    final Town mayorOf = Utils.mayorOf(player);

                    List<QueueEntry> finalList = QueueDao.getInstance().getEntries();
                    // Both sorts act on finalList itself, with sortByDisplay called last; the
                    // paging below uses whatever order the list holds afterwards.
                    Sort.sortQueueByReqCount(finalList);
                    Sort.sortByDisplay(finalList);

                    final Pageable<QueueEntry> pageable = new Pageable<>();
                    pageable.setTitle("&e---------&6Towny Queue: Players&e---------\n");
                    pageable.setFooter("&fUse /tq list player <num> to view more");
                    pageable.setPageLength(10);

                    pageable.constructList(finalList, new PageableEntryConstructor<QueueEntry>() {
                        @Override
                        public PageableEntry getResult(int index, QueueEntry e) {
                            PageableEntry entry = new PageableEntry();

                            // An entry whose preferred town equals the viewer's town name,
                            // ignoring case, gets a gold index with a star, so index 2 becomes
                            // "&63*."; every other entry gets a plain yellow number such as
                            // "&e3.".
                            if (mayorOf != null && e.getPrefTown() != null && e.getPrefTown().equalsIgnoreCase(mayorOf.getName())) {
                                entry.setIndex("&6" + (index + 1) + "*.");
                            } else {
                                entry.setIndex("&e" + (index + 1) + ".");
                            }
                            // The name is looked up by UUID through getOfflinePlayer, so queued
                            // players who are not online are still listed.
                            entry.setContent("&f" + Bukkit.getOfflinePlayer(e.getPlayerUUID()).getName());
                            return entry;
                        }
                    });

                    // Page 1 is shown when no page is given. A third argument is only parsed when
                    // it is 1 to 9 digits, which keeps parseInt within int range. Every other
                    // case, including a page past the end, gets the page-not-exist message.
                    if (args.length == 2 && pageable.hasPage(1)) {
                        Utils.sendMessage(player, pageable.getPage(1));
                    } else if (args.length == 3 && args[2].matches("\\d{1,9}") && pageable.hasPage(Integer.parseInt(args[2]))) {
                        Utils.sendMessage(player, pageable.getPage(Integer.parseInt(args[2])));
                    } else {
                        Utils.sendMessage(player, instance.getLangEntry("universal.onPageNotExist", true));
                    }
                }
            };
            task.runTaskAsynchronously(NaturePlugin.getInstance());
        }
        return true;
    }

    @Override
    public List<String> onTabComplete(CommandSender commandSender, Command command, String alias, String[] args) {
        // Null tells Bukkit to use its default completion, the names of online players.
        return null;
    }
}
