/*
 * Base for root commands: argsPos goes unchanged to CommandRoot, and the name and alias are either
 * given by the subclass or default to townyqueue and tq.
 */
package world.naturecraft.townyqueue.commands.template;

import world.naturecraft.naturelib.NaturePlugin;
import world.naturecraft.naturelib.commands.CommandRoot;

public abstract class TownyQueueRootCommand extends CommandRoot {
    public TownyQueueRootCommand(NaturePlugin instance, int argsPos, String commandName, String commandAlias) {
        super(instance, argsPos, commandName, commandAlias);
    }

    public TownyQueueRootCommand(NaturePlugin instance, int argPos) {
        super(instance, argPos, "townyqueue", "tq");
    }
}
