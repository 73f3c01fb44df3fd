// Replacement for PlaceholderAPI's PlaceholderExpansion: what an expansion answers, and its
// registration.
package me.clip.placeholderapi.expansion;

import me.clip.placeholderapi.PlaceholderAPI;

import org.bukkit.entity.Player;

public abstract class PlaceholderExpansion {

    public abstract String getIdentifier();

    public abstract String getAuthor();

    public abstract String getVersion();

    public String getRequiredPlugin() {
        return null;
    }

    public boolean canRegister() {
        // Ignores getRequiredPlugin, which PlaceholderAPI's default checks for a loaded plugin.
        return true;
    }

    public String onPlaceholderRequest(Player player, String params) {
        return null;
    }

    public boolean register() {
        if (!canRegister()) {
            return false;
        }
        PlaceholderAPI.registerExpansion(this);
        return true;
    }
}
