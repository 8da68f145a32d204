/*
 * Declares an empty interface with no methods for a class to implement.
 */
package app.model.base;

public interface Tagged {

}
