/*
 * Declares an empty final class with no fields, constructors or methods.
 */
package app.res;

public final class ResourceHolder {
}
