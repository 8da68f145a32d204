/*
 * Declares no methods, so it serves purely as a type for implementers.
 */
package ui.common;

public interface Callback {
}
