/*
 * Registers a PlaceholderAPI expansion under the identifier TownyQueue whose one placeholder
 * reports how many entries are queued.
 */
package world.naturecraft.townyqueue.placeholders;

import me.clip.placeholderapi.expansion.PlaceholderExpansion;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.jetbrains.annotations.NotNull;

import world.naturecraft.townyqueue.TownyQueue;
import world.naturecraft.townyqueue.database.dao.QueueDao;

public class TownyQueueExpansion extends PlaceholderExpansion {

    private TownyQueue instance;

    public TownyQueueExpansion(final TownyQueue instance) {
        this.instance = instance;
    }


    @NotNull
    @Override
    public String getIdentifier() {
        return "TownyQueue";
    }

    @NotNull
    @Override
    public String getAuthor() {
        return "Sample Author";
    }

    @NotNull
    @Override
    public String getVersion() {
        return "0.0.1";
    }

    @Override
    public String getRequiredPlugin() {
        return "TownyQueue";
    }

    @Override
    public boolean canRegister() {
        // Registration is allowed only when a plugin named TownyQueue is loaded, and that plugin's
        // instance replaces the one given to the constructor.
        this.instance =
                (TownyQueue) Bukkit.getPluginManager().getPlugin(this.getRequiredPlugin());
        return this.instance != null;
    }

    @Override
    public String onPlaceholderRequest(Player player, String identifier) {

        // Requests without a player yield an empty string; with a player, totalcount gives the
        // queue size as text, and any other identifier returns null.
        if (player == null) return "";

        if (identifier.equals("totalcount")) {
            return String.valueOf(QueueDao.getInstance().getEntries().size());
        }
        return null;
    }
}
