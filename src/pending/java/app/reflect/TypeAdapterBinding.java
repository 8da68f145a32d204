/*
 * Immutable triple that ties a key class and a value class to the BaseRepository held as their
 * adapter; all three are set once in the constructor.
 */
package app.reflect;

import app.functions.BaseRepository;

public final class TypeAdapterBinding {

    public final Class keyType;
    public final Class valueType;
    public final BaseRepository adapter;

    public TypeAdapterBinding(Class keyType, Class valueType, BaseRepository adapter) {
        this.keyType = keyType;
        this.valueType = valueType;
        this.adapter = adapter;
    }
}
