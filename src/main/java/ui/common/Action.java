/*
 * Declares one no-argument, no-result run operation for implementers to supply.
 */
package ui.common;

public interface Action {
    void run();
}
