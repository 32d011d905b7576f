package ai.milera.sdk.gi.exceptions;

/**
 * Input to a gateway action is empty or not in the expected format.
 */
public class GIInvalidInputException extends Exception {
    public GIInvalidInputException(String message) {
        super(message);
    }
}
