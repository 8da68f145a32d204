/*
 * Mutable holder for two strings, with no checks of its own.
 */
package app.model;

/**
 * 字符串对
 */
public final class StringPair {
    public String first;
    public String second;
}
