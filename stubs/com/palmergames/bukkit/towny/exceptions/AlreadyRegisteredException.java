// Replacement for Towny's AlreadyRegisteredException.
package com.palmergames.bukkit.towny.exceptions;

public class AlreadyRegisteredException extends Exception {
    public AlreadyRegisteredException(String message) {
        super(message);
    }
}
