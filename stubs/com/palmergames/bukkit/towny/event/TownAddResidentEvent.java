// Replacement for Towny's TownAddResidentEvent: fired when a resident is added to a town.
package com.palmergames.bukkit.towny.event;

import com.palmergames.bukkit.towny.object.Resident;

import org.bukkit.event.Event;

public class TownAddResidentEvent extends Event {
    private final Resident resident;

    public TownAddResidentEvent(Resident resident) {
        this.resident = resident;
    }

    public Resident getResident() {
        return resident;
    }
}
