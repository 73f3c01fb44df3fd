// Replacement for NatureLib's ConfigLoadingException: a data file that can't be read or made.
package world.naturecraft.naturelib.exceptions;

public class ConfigLoadingException extends RuntimeException {
    public ConfigLoadingException(String message, Throwable cause) {
        super(message, cause);
    }
}
