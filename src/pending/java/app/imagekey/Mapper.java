package app.imagekey;

import app.imagerequest.KeyContext;

/**
 * Each implementation casts data to one fixed type, so a mismatched object throws
 * ClassCastException.
 */
public interface Mapper {
    /** Converts the given data to a string key. */
    String map(Object data, KeyContext context);
}
