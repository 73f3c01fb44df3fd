/*
 * When Towny creates a town, each of its residents has their queue entry removed, found through
 * QueueDao.get with the resident's UUID.
 */
package world.naturecraft.townyqueue.listeners;

import com.palmergames.bukkit.towny.event.NewTownEvent;
import com.palmergames.bukkit.towny.object.Resident;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;

import world.naturecraft.townyqueue.database.dao.QueueDao;

public class NewTownEventListener implements Listener {

    @EventHandler
    public void onNewTown(NewTownEvent e) {
        for (final Resident r : e.getTown().getResidents()) {
            QueueDao.getInstance().remove(QueueDao.getInstance().get(r.getUUID()));
        }
    }
}
