package exception;

/**
 * A failed server answer carrying the server's message.
 */
public class ApiMessageException extends MessageException {
    public ApiMessageException(String msg) {
        super(msg);
    }
}
