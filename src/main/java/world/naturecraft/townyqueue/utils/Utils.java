/*
 * Static chat helpers that turn '&' colour codes into Bukkit colours before sending, optionally
 * behind the lang prefix, plus a Towny mayor lookup.
 */
package world.naturecraft.townyqueue.utils;

import com.palmergames.bukkit.towny.TownyAPI;
import com.palmergames.bukkit.towny.exceptions.NotRegisteredException;
import com.palmergames.bukkit.towny.object.Resident;
import com.palmergames.bukkit.towny.object.Town;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;

import world.naturecraft.townyqueue.TownyQueue;

public class Utils {

    public static String translateColor(String msg) {
        // E.g. "&aHi" becomes a green Hi; an '&' not followed by a colour or format code stays as
        // it is.
        return ChatColor.translateAlternateColorCodes('&', msg);
    }

    public static void sendMessage(Player player, String msg) {
        player.sendMessage(translateColor(msg));
    }

    /**
     * Sends the message after the plugin's prefix.
     */
    public static void coloredMsg(TownyQueue instance, Player player, String msg) {
        // The prefix is joined before translation, so its colour codes work too.
        sendMessage(player, instance.getLangEntry("prefix") + msg);
    }

    /**
     * The town the player is mayor of, or null.
     */
    public static Town mayorOf(Player player) {
        try {
            // Looked up by name; an unknown resident throws, and the catch turns that into null.
            Resident resident = TownyAPI.getInstance().getDataSource().getResident(player.getName());
            return resident.isMayor() ? resident.getTown() : null;
        } catch (NotRegisteredException e) {
            return null;
        }
    }
}
