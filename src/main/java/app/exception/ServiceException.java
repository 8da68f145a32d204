/*
 * Unchecked exception that can only be built with a message, passed straight to RuntimeException.
 */
package app.exception;

/**
 * App自定义异常
 */

public final class ServiceException extends RuntimeException {

    public ServiceException(String message) {
        super(message);
    }
}
