// Replacement for NatureLib's CommandRoot: hands a command to the subcommand named at argsPos.
package world.naturecraft.naturelib.commands;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

import world.naturecraft.naturelib.NaturePlugin;

public abstract class CommandRoot extends Command {
    protected final int argsPos;
    private final Map<String, Command> subCommands = new LinkedHashMap<>();

    public CommandRoot(NaturePlugin instance, int argsPos, String commandName, String commandAlias) {
        super(instance, commandName, commandAlias);
        this.argsPos = argsPos;
    }

    public void registerCommand(String name, Command command) {
        subCommands.put(name, command);
    }

    private Command getCommand(String name) {
        for (Map.Entry<String, Command> e : subCommands.entrySet()) {
            if (e.getKey().equalsIgnoreCase(name)) {
                return e.getValue();
            }
        }
        return null;
    }

    /** True when a subcommand name stands at argsPos. */
    @Override
    public boolean sanityCheck(Player player, String[] args) {
        return args.length > argsPos;
    }

    /** The subcommand gets the arguments unchanged, its own name at argsPos. */
    @Override
    public boolean onCommand(CommandSender sender, org.bukkit.command.Command command, String label, String[] args) {
        if (!(sender instanceof Player)) {
            return true;
        }
        Player player = (Player) sender;
        if (!sanityCheck(player, args)) {
            onHelp(player);
            return true;
        }
        Command sub = getCommand(args[argsPos]);
        if (sub == null) {
            onUnknown(player);
            return true;
        }
        return sub.onCommand(sender, command, label, args);
    }

    @Override
    public List<String> onTabComplete(CommandSender sender, org.bukkit.command.Command command, String alias, String[] args) {
        if (args.length == argsPos + 1) {
            List<String> list = new ArrayList<>();
            for (String name : subCommands.keySet()) {
                if (name.toLowerCase(Locale.ROOT).startsWith(args[argsPos].toLowerCase(Locale.ROOT))) {
                    list.add(name);
                }
            }
            postProcessTabList(sender, list);
            return list;
        }
        Command sub = args.length > argsPos ? getCommand(args[argsPos]) : null;
        return sub == null ? null : sub.onTabComplete(sender, command, alias, args);
    }

    public abstract void onUnknown(Player player);

    public abstract void onHelp(Player player);

    protected abstract void postProcessTabList(CommandSender commandSender, List<String> list);
}
