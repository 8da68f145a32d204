/*
 * Holds a shared integer default, zero, for other classes to reference.
 */
package app.ui;

public abstract class AppConstants {
    public static final int DEFAULT_VALUE = 0;
}
