package exception;

/**
 * A server answer that is not a success; the view model sets the error state without a toast.
 */
public class ApiException extends RuntimeException {
    public ApiException(String message) {
        super(message);
    }
}
