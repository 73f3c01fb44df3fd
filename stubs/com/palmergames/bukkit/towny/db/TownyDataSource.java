// Replacement for Towny's data source: the towns and residents of this server, in memory.
package com.palmergames.bukkit.towny.db;

import com.palmergames.bukkit.towny.event.NewTownEvent;
import com.palmergames.bukkit.towny.exceptions.AlreadyRegisteredException;
import com.palmergames.bukkit.towny.exceptions.NotRegisteredException;
import com.palmergames.bukkit.towny.object.Resident;
import com.palmergames.bukkit.towny.object.Town;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import org.bukkit.Bukkit;
import org.bukkit.OfflinePlayer;

public class TownyDataSource {
    private final Map<String, Town> towns = new ConcurrentHashMap<>();
    private final Map<String, Resident> residents = new ConcurrentHashMap<>();

    public List<Town> getTowns() {
        return new ArrayList<>(towns.values());
    }

    public Town getTown(String name) throws NotRegisteredException {
        Town town = towns.get(name.toLowerCase(Locale.ROOT));
        if (town == null) {
            throw new NotRegisteredException("The town " + name + " is not registered.");
        }
        return town;
    }

    public Town getTown(UUID uuid) throws NotRegisteredException {
        for (Town town : towns.values()) {
            if (town.getUUID().equals(uuid)) {
                return town;
            }
        }
        throw new NotRegisteredException("The town with uuid " + uuid + " is not registered.");
    }

    /** Every player who has been on the server is a resident. */
    public Resident getResident(String name) throws NotRegisteredException {
        OfflinePlayer player = Bukkit.getOfflinePlayer(name);
        if (!player.hasPlayedBefore()) {
            throw new NotRegisteredException("The resident " + name + " is not registered.");
        }
        return residents.computeIfAbsent(player.getName().toLowerCase(Locale.ROOT),
                key -> new Resident(player.getName(), player.getUniqueId()));
    }

    /** Founds a town with that mayor as its first resident, and fires NewTownEvent. */
    public Town newTown(String name, Resident mayor) throws AlreadyRegisteredException {
        if (towns.containsKey(name.toLowerCase(Locale.ROOT))) {
            throw new AlreadyRegisteredException("The town " + name + " is already in use.");
        }
        if (mayor.hasTown()) {
            throw new AlreadyRegisteredException(mayor.getName() + " already belongs to a town.");
        }
        Town town = new Town(name, mayor);
        towns.put(name.toLowerCase(Locale.ROOT), town);
        // Towny's own data-source newTown takes only a name and fires no event; there, its town
        // command sets the mayor and fires NewTownEvent.
        Bukkit.getPluginManager().callEvent(new NewTownEvent(town));
        return town;
    }
}
