// Stand-in for the Bukkit server API (the Minecraft server is not rebuilt): the players the
// console host has seen, who is online, and the plug-in manager.
package org.bukkit;

import java.nio.charset.StandardCharsets;
import java.util.Collection;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;

public final class Bukkit {
    private static final Map<UUID, OfflinePlayer> played = new ConcurrentHashMap<>();
    private static final Map<UUID, Player> online = new ConcurrentHashMap<>();
    private static final PluginManager pluginManager = new PluginManager();

    private Bukkit() {
    }

    public static Player getPlayer(UUID uuid) {
        return online.get(uuid);
    }

    /** The online player of that name, or null. */
    public static Player getPlayerExact(String name) {
        return online.get(getOfflinePlayer(name).getUniqueId());
    }

    public static Collection<Player> getOnlinePlayers() {
        // A live, modifiable view here, while Bukkit's own is unmodifiable.
        return online.values();
    }

    public static OfflinePlayer getOfflinePlayer(UUID uuid) {
        Player player = online.get(uuid);
        return player != null ? player : played.getOrDefault(uuid, new OfflinePlayer(uuid, null));
    }

    /**
     * A player never seen gets the offline-mode UUID of the name, as an offline server gives it.
     */
    public static OfflinePlayer getOfflinePlayer(String name) {
        for (OfflinePlayer p : played.values()) {
            if (p.getName().equalsIgnoreCase(name)) {
                return getOfflinePlayer(p.getUniqueId());
            }
        }
        UUID uuid = UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
        return new OfflinePlayer(uuid, name);
    }

    public static PluginManager getPluginManager() {
        return pluginManager;
    }

    /** Called by the console host when a player joins. */
    public static Player login(String name, World world) {
        OfflinePlayer known = getOfflinePlayer(name);
        Player player = new Player(known.getUniqueId(), known.getName(), world);
        played.put(player.getUniqueId(), new OfflinePlayer(player.getUniqueId(), player.getName()));
        online.put(player.getUniqueId(), player);
        return player;
    }

    /** Called by the console host when a player leaves. */
    public static void logout(String name) {
        online.remove(getOfflinePlayer(name).getUniqueId());
    }

    static boolean hasPlayed(UUID uuid) {
        return played.containsKey(uuid);
    }
}
