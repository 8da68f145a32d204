package exception;

/**
 * The request could not go out because there is no network.
 */
public class NoNetworkException extends RuntimeException {
    public NoNetworkException() {
        super("no network");
    }
}
