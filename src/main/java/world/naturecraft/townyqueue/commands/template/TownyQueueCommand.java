/*
 * Base for the plugin's commands: a subclass either picks its own name and alias or takes the
 * default name townyqueue with alias tq.
 */
package world.naturecraft.townyqueue.commands.template;

import world.naturecraft.naturelib.commands.Command;
import world.naturecraft.townyqueue.TownyQueue;

public abstract class TownyQueueCommand extends Command {
    public TownyQueueCommand(TownyQueue instance, String commandName, String commandAlias) {
        super(instance, commandName, commandAlias);
    }

    public TownyQueueCommand(TownyQueue instance) {
        super(instance, "townyqueue", "tq");
    }
}
