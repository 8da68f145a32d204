/*
 * Error subclass for config failures, built from a message and an optional cause.
 */
package app.error;

public final class ConfigError extends Error {

    public ConfigError(String str) {
        super( str );
    }

    public ConfigError(String str, Throwable th) {
        super( str, th );
    }
}
