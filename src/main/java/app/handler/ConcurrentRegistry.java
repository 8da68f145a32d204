/*
 * Holds one static raw ConcurrentHashMap shared across the whole process.
 */
package app.handler;

import java.util.concurrent.ConcurrentHashMap;

public abstract class ConcurrentRegistry {
    public static final ConcurrentHashMap registry = new ConcurrentHashMap();
}
