/*
 * A bare checked Throwable with no message or fields of its own.
 */
package world.naturecraft.townyqueue.exceptions;

public class NotInQueueException extends Throwable {
}
