/*
 * Unchecked application exception with constructors for no message, a message, or a message plus
 * its cause.
 */
package app.exception;

/**
 * App自定义异常
 */

public final class AppException extends RuntimeException {

    public AppException() {
    }

    public AppException(String message) {
        super(message);
    }

    public AppException(String message, Throwable cause) {
        super(message, cause);
    }
}
