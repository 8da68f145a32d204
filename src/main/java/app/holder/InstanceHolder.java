/*
 * Interface exposing one shared DefaultInstance, created when the interface initialises.
 */
package app.holder;

public interface InstanceHolder {
    public static final DefaultInstance instance = new DefaultInstance();
}
