/*
 * Lists the mayors and names of towns that the plugin's stored town info marks as recruiting, ten
 * per page. The asynchronous task checks the argument count and filters TownInfoDao entries by
 * isRecruiting. It then looks each kept entry's town up in Towny by UUID inside the entry builder
 * and sends the page the arguments ask for. Because Towny is queried per entry, a stored UUID that
 * Towny no longer knows gives a placeholder line instead of aborting the list.
 */
package world.naturecraft.townyqueue.commands.list;

import com.palmergames.bukkit.towny.TownyAPI;
import com.palmergames.bukkit.towny.exceptions.NotRegisteredException;
import com.palmergames.bukkit.towny.object.Town;

import java.util.List;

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
import world.naturecraft.townyqueue.database.dao.TownInfoDao;
import world.naturecraft.townyqueue.entities.TownInfoEntry;
import world.naturecraft.townyqueue.utils.Utils;

public class TownyQueueListRecruitingMayor extends TownyQueueCommand {

    public TownyQueueListRecruitingMayor(TownyQueue instance) {
        super(instance);
    }


    @Override
    public boolean sanityCheck(Player player, String[] args) {
        // A page number, when present, is the third argument, so more than three arguments count
        // as an unknown command.
        if (args.length > 3) {
            Utils.sendMessage(player, instance.getLangEntry("universal.onUnknownCommand", true));
            return false;
        }

        return true;
    }

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {

        if (sender instanceof Player) {
            // Everything below runs on an asynchronous Bukkit task, so onCommand returns true
            // before any reply reaches the player.
            BukkitRunnable task = new BukkitRunnable() {
                @Override
                public void run() {
                    // The cast holds because the task is only created after the instanceof check
                    // on sender.
                    final Player player = (Player) sender;
                    
                    if (!sanityCheck(player, args)) {
                        return;
                    }

                    // Only stored entries whose isRecruiting is true are kept.
                    List<TownInfoEntry> recruitingTowns = TownInfoDao.getInstance().getEntries(townInfoEntry ->
                            townInfoEntry.isRecruiting());

                    // With no recruiting entries the player gets the dedicated message and no
                    // paging is attempted.
                    if (recruitingTowns.size() == 0) {
                        Utils.sendMessage(player,
                                instance.getLangEntry("commands.listRecruitingMayor.onNoMayorRecruiting", true));
                        return;
                    }

                    final Pageable<TownInfoEntry> pageable = new Pageable<>();
                    pageable.setTitle("&e---------&6Towny Queue: Recruiting Mayors&e---------");
                    pageable.setFooter("&e--&6Use /tq list recruitingMayor <num> to view more&e--");
                    pageable.setPageLength(10);


                    pageable.constructList(recruitingTowns, new PageableEntryConstructor<TownInfoEntry>() {
                        @Override
                        public PageableEntry getResult(int index, TownInfoEntry townInfoEntry) {
                            PageableEntry entry = new PageableEntry();
                            // The zero-based index is shown one higher, so the first entry reads
                            // "1.".
                            entry.setIndex("&e" + (index + 1) + ".");

                            try {
                                // getTown throws NotRegisteredException when Towny has no town for
                                // this UUID. Catching it per entry means one stale record only
                                // changes its own line.
                                Town town = TownyAPI.getInstance().getDataSource().getTown(townInfoEntry.getTownUUID());
                                entry.setContent("&6 " + town.getMayor().getName() + " &e- &6[" + town.getFormattedName() + "]");
                            } catch (NotRegisteredException e) {
                                entry.setContent("&6 None existent town, please report to plugin dev");
                            }
                            return entry;
                        }
                    });

                    // Two arguments show page 1. A third argument must be 1 to 9 digits, so the
                    // parsed value is at most 999999999 and fits in an int. Anything else,
                    // including a page hasPage rejects, gets the page-not-exist message.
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
        // Null lets Bukkit offer its default completion of online player names.
        return null;
    }

}
