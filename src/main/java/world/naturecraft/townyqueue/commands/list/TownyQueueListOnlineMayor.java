/*
 * Lists, for a player, every Towny town whose mayor is online, ten per page. onCommand passes the
 * work to an asynchronous Bukkit task. That task runs sanityCheck, filters all towns, builds a
 * Pageable of "mayor - [town]" lines and sends the page the arguments ask for. Senders that are
 * not players get no reply. An empty result ends with a language-file message before any paging.
 */
package world.naturecraft.townyqueue.commands.list;

import com.palmergames.bukkit.towny.TownyAPI;
import com.palmergames.bukkit.towny.object.Town;

import java.util.ArrayList;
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
import world.naturecraft.townyqueue.utils.Utils;

public class TownyQueueListOnlineMayor extends TownyQueueCommand {

    public TownyQueueListOnlineMayor(TownyQueue instance) {
        super(instance);
    }


    @Override
    public boolean sanityCheck(Player player, String[] args) {
        // At most three arguments are allowed, since a page number, when given, sits in args[2];
        // anything longer gets the unknown-command message.
        if (args.length > 3) {
            Utils.sendMessage(player, instance.getLangEntry("universal.onUnknownCommand", true));
            return false;
        }
        return true;
    }

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {

        if (sender instanceof Player) {
            // The lookup and message building run off the main server thread, so the command
            // returns true at once, before the player sees any reply.
            BukkitRunnable task = new BukkitRunnable() {
                @Override
                public void run() {
                    final Player player = (Player) sender;
                    
                    // sanityCheck has already sent the player a message on failure, so the task
                    // just stops.
                    if (!sanityCheck(player, args)) {
                        return;
                    }

                    List<Town> towns = TownyAPI.getInstance().getDataSource().getTowns();
                    List<Town> townsWithMayorOnline = new ArrayList<>();
                    // Towns without a mayor are dropped here, so the entry builder below can call
                    // getMayor on every kept town without checking.
                    for (Town t : towns) {
                        // An offline mayor has no Player object
                        if (t.hasMayor() && t.getMayor().getPlayer() != null && t.getMayor().getPlayer().isOnline()) {
                            townsWithMayorOnline.add(t);
                        }
                    }

                    if (townsWithMayorOnline.size() == 0) {
                        Utils.sendMessage(player, instance.getLangEntry("commands.listOnlineMayor.onNoMayorOnline", true));
                        return;
                    }

                    final Pageable<Town> pageable = new Pageable<>();
                    pageable.setTitle("&e---------&6Towny Queue: Online Mayors&e---------");
                    pageable.setFooter("&e--&6Use /tq list onlineMayor <number> to view more&e--");
                    pageable.setPageLength(10);


                    pageable.constructList(townsWithMayorOnline, new PageableEntryConstructor<Town>() {
                        @Override
                        public PageableEntry getResult(int index, Town town) {
                            PageableEntry entry = new PageableEntry();
                            // index is zero-based, so the first town is shown as "1." and the
                            // eleventh as "11.".
                            entry.setIndex("&e" + (index + 1) + ".");
                            entry.setContent("&6 " + town.getMayor().getName() + " &e- &6[" + town.getFormattedName() + "]");
                            return entry;
                        }
                    });

                    // With two arguments no page was given, so page 1 is shown. With three, the
                    // third must be 1 to 9 digits, so parseInt gets at most 999999999 and cannot
                    // overflow. Fewer than two arguments, a non-numeric page or a page that
                    // hasPage rejects all end at the page-not-exist message.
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
        // Returning null lets Bukkit fall back to its default completion of online player names.
        return null;
    }

}
