/*
 * Enables the plugin: writes default config.yml and lang.yml when missing, opens the configured
 * storage, builds the /townyqueue command tree with list as its own nested root, and registers the
 * Towny listeners and the placeholder expansion.
 */
package world.naturecraft.townyqueue;

import org.bukkit.Bukkit;
import org.bukkit.command.PluginCommand;

import world.naturecraft.naturelib.NaturePlugin;
import world.naturecraft.townyqueue.commands.TownyQueueBump;
import world.naturecraft.townyqueue.commands.TownyQueueChangeTown;
import world.naturecraft.townyqueue.commands.TownyQueueInvite;
import world.naturecraft.townyqueue.commands.TownyQueueJoin;
import world.naturecraft.townyqueue.commands.TownyQueueRecruit;
import world.naturecraft.townyqueue.commands.TownyQueueRoot;
import world.naturecraft.townyqueue.commands.list.TownyQueueListOnlineMayor;
import world.naturecraft.townyqueue.commands.list.TownyQueueListPlayer;
import world.naturecraft.townyqueue.commands.list.TownyQueueListRecruitingMayor;
import world.naturecraft.townyqueue.commands.list.TownyQueueListRoot;
import world.naturecraft.townyqueue.database.dao.QueueDao;
import world.naturecraft.townyqueue.listeners.NewTownEventListener;
import world.naturecraft.townyqueue.listeners.TownJoinEventListener;
import world.naturecraft.townyqueue.placeholders.TownyQueueExpansion;
import world.naturecraft.townyqueue.services.StorageService;

/**
 * The plugin's main class: sets up storage, the /townyqueue command tree, the Towny listeners and
 * the placeholder expansion.
 */
public class TownyQueue extends NaturePlugin {

    @Override
    public void onEnable() {
        saveDefaultConfig();
        // false keeps an already edited lang.yml.
        saveResource("lang.yml", false);
        // Comes after saveDefaultConfig because the StorageService constructor reads the database
        // settings from the config.
        StorageService.getInstance();

        // These attach to a separate root that becomes the list subcommand below, e.g. /townyqueue
        // list player.
        TownyQueueListRoot list = new TownyQueueListRoot(this);
        list.registerCommand("player", new TownyQueueListPlayer(this));
        list.registerCommand("onlineMayor", new TownyQueueListOnlineMayor(this));
        list.registerCommand("recruitingMayor", new TownyQueueListRecruitingMayor(this));

        TownyQueueRoot root = new TownyQueueRoot(this);
        root.registerCommand("join", new TownyQueueJoin(this));
        root.registerCommand("bump", new TownyQueueBump(this));
        root.registerCommand("changeTown", new TownyQueueChangeTown(this));
        root.registerCommand("invite", new TownyQueueInvite(this));
        root.registerCommand("recruit", new TownyQueueRecruit(this));
        root.registerCommand("list", list);

        // Null when plugin.yml declares no townyqueue command, so that entry is required.
        PluginCommand command = getCommand("townyqueue");
        // One root serves both execution and tab completion, and tab completion lists subcommands
        // in registration order.
        command.setExecutor(root);
        command.setTabCompleter(root);

        Bukkit.getPluginManager().registerEvents(new NewTownEventListener(), this);
        Bukkit.getPluginManager().registerEvents(new TownJoinEventListener(this), this);
        new TownyQueueExpansion(this).register();
    }

    /**
     * The queue, as the older list command reads it.
     */
    public QueueDao getDb() {
        // The same singleton the commands use, so both see one queue.
        return QueueDao.getInstance();
    }
}
