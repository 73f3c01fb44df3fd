// Replacement for NatureLib's YamlStorage: records in a YAML file under the plug-in's data folder,
// saved on every change.
package world.naturecraft.naturelib.database;

import java.io.File;
import java.io.IOException;

import org.bukkit.configuration.file.YamlConfiguration;

import world.naturecraft.naturelib.NaturePlugin;
import world.naturecraft.naturelib.exceptions.ConfigLoadingException;

public abstract class YamlStorage<T> implements Storage<T> {
    private final File path;
    protected final YamlConfiguration file;

    protected YamlStorage(String fileName) {
        path = new File(NaturePlugin.getInstance().getDataFolder(), fileName);
        try {
            path.getParentFile().mkdirs();
            file = YamlConfiguration.loadConfiguration(path);
            file.save(path);
        } catch (IOException | RuntimeException e) {
            throw new ConfigLoadingException("Cannot load " + path, e);
        }
    }

    protected void add(String key, Object value) {
        set(key, value);
    }

    protected synchronized void set(String key, Object value) {
        file.set(key, value);
        try {
            file.save(path);
        } catch (IOException e) {
            throw new IllegalStateException("Cannot save " + path, e);
        }
    }
}
