// Replacement for Towny's Town: a name, a mayor and the residents.
package com.palmergames.bukkit.towny.object;

import java.util.List;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

public class Town {
    private final String name;
    private final UUID uuid = UUID.randomUUID();
    /**
     * Fixed at founding here, while Towny's Town can change its mayor through setMayor.
     */
    private final Resident mayor;
    private final List<Resident> residents = new CopyOnWriteArrayList<>();

    public Town(String name, Resident mayor) {
        this.name = name;
        this.mayor = mayor;
        mayor.join(this);
    }

    public String getName() {
        return name;
    }

    public String getFormattedName() {
        return name.replace('_', ' ');
    }

    public UUID getUUID() {
        return uuid;
    }

    public Resident getMayor() {
        return mayor;
    }

    public boolean hasMayor() {
        return mayor != null;
    }

    public List<Resident> getResidents() {
        return residents;
    }

    /** The replacement keeps no land claims. */
    public int getTotalBlocks() {
        return 0;
    }
}
