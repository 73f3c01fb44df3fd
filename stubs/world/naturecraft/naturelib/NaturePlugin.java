// Replacement for NatureLib's NaturePlugin (the maker's library, not fetched): the running plug-in,
// its config and the entries of lang.yml in its data folder.
package world.naturecraft.naturelib;

import java.io.File;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.java.JavaPlugin;

public abstract class NaturePlugin extends JavaPlugin {
    private static NaturePlugin instance;
    private volatile YamlConfiguration lang;

    protected NaturePlugin() {
        instance = this;
    }

    public static NaturePlugin getInstance() {
        return instance;
    }

    public FileConfiguration getInstanceConfig() {
        return getConfig();
    }

    /** The entry of lang.yml at that path; the path itself when lang.yml has none. */
    public String getLangEntry(String key) {
        if (lang == null) {
            lang = YamlConfiguration.loadConfiguration(new File(getDataFolder(), "lang.yml"));
        }
        String entry = lang.getString(key);
        return entry == null ? key : entry;
    }

    /** With withPrefix, the entry follows the "prefix" entry. */
    public String getLangEntry(String key, boolean withPrefix) {
        return withPrefix ? getLangEntry("prefix") + getLangEntry(key) : getLangEntry(key);
    }
}
