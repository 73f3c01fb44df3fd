/*
 * Lists the towns' mayors who are currently online to the player who runs the command, ten per
 * page, ordered by each town's total block count. An asynchronous task collects the online mayors
 * from the Towny data source, sorts them, builds one colored message for the requested page and
 * sends it. When no mayor is online, a language entry is sent instead.
 */
package world.naturecraft.townyqueue.commands;

import com.palmergames.bukkit.towny.TownyAPI;
import com.palmergames.bukkit.towny.exceptions.NotRegisteredException;
import com.palmergames.bukkit.towny.object.Resident;
import com.palmergames.bukkit.towny.object.Town;

import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import net.md_5.bungee.api.chat.BaseComponent;
import net.md_5.bungee.api.chat.TextComponent;

import org.bukkit.ChatColor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.scheduler.BukkitRunnable;

import world.naturecraft.townyqueue.TownyQueue;
import world.naturecraft.townyqueue.utils.Utils;

public class TownyQueueListOnlineMayor extends TownyQueueCommands{
    public TownyQueueListOnlineMayor(TownyQueue instance) {
        super(instance);
    }

    @Override
    public boolean onCommand(CommandSender sender, String command, String[] args) {
        if (sender instanceof Player) {
            BukkitRunnable r = new BukkitRunnable() {
                @Override
                public void run() {
                    // The check above has already confirmed that the sender is a player.
                    Player player = (Player) sender;
                    List<Town> towns = TownyAPI.getInstance().getDataSource().getTowns();
                    HashMap<Resident,Integer> mayors = new HashMap<>();

                    // A mayor counts only when both the Resident and its player object are present
                    // and that player is online. The map is keyed by Resident, so a repeated
                    // Resident keeps the block count from the last town seen.
                    for (Town t : towns) {
                        if (t.getMayor() != null && t.getMayor().getPlayer() != null) {
                            if (t.getMayor().getPlayer().isOnline()) {
                                mayors.put(t.getMayor(), t.getTotalBlocks());
                            }
                        }
                    }

                    if (mayors.size() == 0) {
                        Utils.coloredMsg(getInstance(), player, getInstance().getLangEntry("onNoMayorOnline"));
                        return;
                    }

                    // sort hashmap with values
                    List<Map.Entry<Resident, Integer>> mayorsList = new LinkedList<Map.Entry<Resident, Integer>>(mayors.entrySet());
                    // This sorts in descending order of total blocks. Values 50 and 30 give 30 -
                    // 50 = -20, so the 50-block mayor comes first.
                    Collections.sort(mayorsList, new Comparator<Map.Entry<Resident, Integer>>() {
                        @Override
                        public int compare(Map.Entry<Resident, Integer> o1, Map.Entry<Resident, Integer> o2) {
                            return o2.getValue() - o1.getValue();
                        }
                    });

                    // different page
                    int leftIdx;
                    if (args.length == 1) {
                        leftIdx = 0;
                    } else {
                        // The offset steps by ten per page. For example, page 2 gives leftIdx 10.
                        // A page that is not a number gives -1.
                        leftIdx = args[1].matches("\\d{1,9}") ? (Integer.parseInt(args[1]) - 1) * 10 : -1;
                    }

                    // Only a negative offset is rejected here, and a page past the end passes
                    // through. With 5 mayors, page 2 gives leftIdx 10, the loop breaks at once and
                    // only the header is sent.
                    if (leftIdx < 0) {
                        Utils.coloredMsg(getInstance(), player, "&cThere are no more pages!");
                        return;
                    }

                    // Each page shows at most ten entries, starting at leftIdx.
                    int rightIdx = leftIdx + 10;

                    String displayString = "";
                    // build display
                    try {
                        displayString = "&e---------&6Towny Queue: Online Mayors&e---------\n";
                        for (int i = leftIdx; i < rightIdx; i++) {
                            if (i >= mayorsList.size()) break;
                             // getTown can throw NotRegisteredException, which ends the loop
                             // early. The lines built so far are still sent after the catch logs
                             // the error.
                             displayString += "&e" + (i+1) + ". &6" +
                                     mayorsList.get(i).getKey().getPlayer().getName() +
                                     " &e- &3" + mayorsList.get(i).getKey().getTown().getName() +
                                     "\n";
                        }
                    } catch (NotRegisteredException e) {
                        getLogger().severe("TownyQueueListOnlineMayor: something went wrong during building displayString");
                    }


                    // The footer is added when more mayors follow this page. Otherwise the
                    // trailing newline of the last line, or of the header, is cut.
                    if (rightIdx < mayorsList.size()) {
                        displayString += "&e--&6Use /tq listMayorOnline <number> to view more&e--";
                    } else {
                        // removing the new line symbol (last entry)
                        displayString = displayString.substring(0, displayString.length() - 1);
                    }

                    BaseComponent chatComponent = new TextComponent(ChatColor.translateAlternateColorCodes('&', displayString));
                    player.spigot().sendMessage(chatComponent);
                }
            };
            r.runTaskAsynchronously(getInstance());
        }
        // Non-player senders get true and no output.
        return true;
    }
}
