// Stand-in for Bukkit's Player: an online player whose messages the console host prints.
package org.bukkit.entity;

import java.util.UUID;

import net.md_5.bungee.api.chat.BaseComponent;

import org.bukkit.OfflinePlayer;
import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.console.ConsoleHost;

public class Player extends OfflinePlayer implements CommandSender {
    private final World world;

    public Player(UUID uuid, String name, World world) {
        super(uuid, name);
        this.world = world;
    }

    public World getWorld() {
        return world;
    }

    @Override
    public void sendMessage(String message) {
        ConsoleHost.print(getName(), message);
    }

    public Spigot spigot() {
        return new Spigot();
    }

    public class Spigot {
        public void sendMessage(BaseComponent component) {
            Player.this.sendMessage(component.toLegacyText());
        }
    }
}
