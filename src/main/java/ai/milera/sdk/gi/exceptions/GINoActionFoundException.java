package ai.milera.sdk.gi.exceptions;

/**
 * The gateway's configuration has no such action.
 */
public class GINoActionFoundException extends Exception {
    public GINoActionFoundException(String message) {
        super(message);
    }
}
