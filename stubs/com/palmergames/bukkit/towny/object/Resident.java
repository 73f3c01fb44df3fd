// Replacement for Towny's Resident: a player and the town they belong to.
package com.palmergames.bukkit.towny.object;

import com.palmergames.bukkit.towny.event.TownAddResidentEvent;
import com.palmergames.bukkit.towny.exceptions.AlreadyRegisteredException;
import com.palmergames.bukkit.towny.exceptions.NotRegisteredException;

import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;

public class Resident {
    private final String name;
    private final UUID uuid;
    private volatile Town town;

    public Resident(String name, UUID uuid) {
        this.name = name;
        this.uuid = uuid;
    }

    public String getName() {
        return name;
    }

    public UUID getUUID() {
        return uuid;
    }

    /** The online player, or null. */
    public Player getPlayer() {
        return Bukkit.getPlayer(uuid);
    }

    public boolean hasTown() {
        return town != null;
    }

    public Town getTown() throws NotRegisteredException {
        if (town == null) {
            throw new NotRegisteredException(name + " doesn't belong to any town.");
        }
        return town;
    }

    public boolean isMayor() {
        return town != null && town.getMayor() == this;
    }

    /** Adds the resident to the town and fires TownAddResidentEvent. */
    public void setTown(Town town) throws AlreadyRegisteredException {
        if (this.town != null) {
            throw new AlreadyRegisteredException(name + " already belongs to " + this.town.getName() + ".");
        }
        join(town);
        Bukkit.getPluginManager().callEvent(new TownAddResidentEvent(this));
    }

    void join(Town town) {
        this.town = town;
        town.getResidents().add(this);
    }
}
