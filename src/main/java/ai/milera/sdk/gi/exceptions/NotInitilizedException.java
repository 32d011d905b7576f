package ai.milera.sdk.gi.exceptions;

/**
 * Gateway interaction is used before init.
 */
public class NotInitilizedException extends Exception {
    public NotInitilizedException(String message) {
        super(message);
    }
}
