/*
 * Empty interface that declares no methods or constants.
 */
package app.handler;

public interface Marker {
}
