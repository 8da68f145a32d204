package exception;

/**
 * An error whose text is shown to the user as it is.
 */
public class MessageException extends RuntimeException {
    private final String text;

    public MessageException(String text) {
        super(text);
        this.text = text;
    }

    public final String getText() {
        return text;
    }
}
