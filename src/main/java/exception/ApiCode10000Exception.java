package exception;

/**
 * A server answer with code 10000.
 */
public class ApiCode10000Exception extends ApiException {
    public ApiCode10000Exception() {
        super("code 10000");
    }
}
