/*
 * Implements a queue subcommand that lets a mayor switch their town's recruiting flag on or off.
 * In an asynchronous BukkitRunnable it validates the arguments and looks up the town the sender is
 * mayor of through Utils.mayorOf. It then loads or creates that town's TownInfoEntry, changes the
 * flag and writes the entry back through TownInfoDao. With one argument the flag toggles, and with
 * two it is set to the given value.
 */
package world.naturecraft.townyqueue.commands;

import com.palmergames.bukkit.towny.object.Town;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.scheduler.BukkitRunnable;

import world.naturecraft.naturelib.NaturePlugin;
import world.naturecraft.townyqueue.TownyQueue;
import world.naturecraft.townyqueue.commands.template.TownyQueueCommand;
import world.naturecraft.townyqueue.database.dao.TownInfoDao;
import world.naturecraft.townyqueue.entities.TownInfoEntry;
import world.naturecraft.townyqueue.utils.Utils;

public class TownyQueueRecruit extends TownyQueueCommand {

    public TownyQueueRecruit(TownyQueue instance) {
        super(instance);
    }

    @Override
    public boolean sanityCheck(Player player, String[] strings) {
        // Accepted forms are the bare subcommand or one extra word equal to on or off in any
        // letter case.
        if (strings.length > 2) {
            Utils.sendMessage(player, instance.getLangEntry("universal.onUnknownCommand", true));
            return false;
        }

        if (strings.length == 2 && !strings[1].equalsIgnoreCase("on") && !strings[1].equalsIgnoreCase("off")) {
            Utils.sendMessage(player, instance.getLangEntry("universal.onUnknownCommand", true));
            return false;
        }

        if (Utils.mayorOf(player) == null) {
            Utils.sendMessage(player, instance.getLangEntry("commands.recruit.onNotMayor", true));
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

                    Town mayorOf = Utils.mayorOf(player);
                    TownInfoEntry entry = TownInfoDao.getInstance().get(mayorOf.getUUID());

                    if (entry == null) {
                        // A town with no stored record gets a new entry with a random id and
                        // recruiting off, added at once so the update at the end acts on a stored
                        // entry. In the toggle case this first use then turns recruiting on.
                        entry = new TownInfoEntry(UUID.randomUUID(), mayorOf.getUUID(), false);
                        TownInfoDao.getInstance().add(entry);
                    }

                    // with no on/off argument the recruiting flag is toggled
                    if (args.length == 1) {
                        if (entry.isRecruiting()) {
                            entry.setRecruiting(false);
                            Utils.sendMessage(player, instance.getLangEntry("commands.recruit.onSuccess", true).replace("%status%", "off"));
                        } else {
                            entry.setRecruiting(true);
                            Utils.sendMessage(player, instance.getLangEntry("commands.recruit.onSuccess", true).replace("%status%", "on"));
                        }
                    } else {
                        // Any value other than on, which sanityCheck limits to off, sets false,
                        // and the word is echoed back as typed, so OFF shows as OFF.
                        String action = args[1];
                        entry.setRecruiting(action.equalsIgnoreCase("on"));
                        Utils.sendMessage(player, instance.getLangEntry("commands.recruit.onSuccess", true).replace("%status%", action));
                    }
                    TownInfoDao.getInstance().update(entry);
                }
            };

            // Runs off the main thread, so the checks, lookups and reply all happen
            // asynchronously.
            r.runTaskAsynchronously(NaturePlugin.getInstance());
        }

        return true;
    }

    @Override
    public List<String> onTabComplete(CommandSender commandSender, Command command, String s, String[] strings) {
        // A list is always returned, empty outside the second position, so Bukkit never falls back
        // to player names here.
        List<String> tabList = new ArrayList<>();

        if (strings.length == 2) {
            tabList.add("on");
            tabList.add("off");
        }

        return tabList;
    }
}
