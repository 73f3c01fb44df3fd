/*
 * Gives admin commands the name townyqueueadmin and alias tqa, passing both to TownyQueueCommand.
 */
package world.naturecraft.townyqueue.commands.template;

import world.naturecraft.townyqueue.TownyQueue;

public abstract class TownyQueueAdminCommand extends TownyQueueCommand {
    public TownyQueueAdminCommand(TownyQueue instance) {
        super(instance, "townyqueueadmin", "tqa");
    }
}
