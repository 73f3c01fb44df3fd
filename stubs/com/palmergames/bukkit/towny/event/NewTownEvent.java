// Replacement for Towny's NewTownEvent: fired when a town is founded.
package com.palmergames.bukkit.towny.event;

import com.palmergames.bukkit.towny.object.Town;

import org.bukkit.event.Event;

public class NewTownEvent extends Event {
    private final Town town;

    public NewTownEvent(Town town) {
        this.town = town;
    }

    public Town getTown() {
        return town;
    }
}
