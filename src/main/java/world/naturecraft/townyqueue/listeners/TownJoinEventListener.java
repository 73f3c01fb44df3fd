/*
 * Removes a resident's queue entry when Towny adds them to a town and, if they are online, sends
 * them the onTownyInvite language message. The plugin instance passed in is kept only to look up
 * that text.
 */
package world.naturecraft.townyqueue.listeners;

import com.palmergames.bukkit.towny.event.TownAddResidentEvent;

import org.bukkit.ChatColor;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;

import world.naturecraft.townyqueue.TownyQueue;
import world.naturecraft.townyqueue.database.dao.QueueDao;
import world.naturecraft.townyqueue.entities.QueueEntry;

public class TownJoinEventListener implements Listener {

    TownyQueue instance;

    public TownJoinEventListener(final TownyQueue instance) {
        this.instance = instance;
    }

    @EventHandler
    public void onTownyAddResident(TownAddResidentEvent e) {

        QueueEntry entry = null;
        // Scans the whole queue for an entry whose playerUUID matches; if several match, the last
        // one in list order wins and only that one is removed.
        for (QueueEntry queueEntry : QueueDao.getInstance().getEntries()) {
            if (queueEntry.getPlayerUUID().equals(e.getResident().getUUID())) {
                entry = queueEntry;
            }
        }

        if (entry != null) {
            QueueDao.getInstance().remove(entry);
            // The language text may use '&' color codes, which are translated before sending.
            // Only an online resident is told.
            String str = instance.getLangEntry("onTownyInvite");
            if (e.getResident().getPlayer() != null) {
                e.getResident().getPlayer().sendMessage(ChatColor.translateAlternateColorCodes('&', str));
            }
        }
    }
}
