/*
 * Immutable pair of a field class and the ApiErrorListener stored as its reader.
 */
package app.reflect;

import app.functions.ApiErrorListener;

public final class FieldBinding {

    public final Class fieldType;
    public final ApiErrorListener reader;

    public FieldBinding(Class fieldType, ApiErrorListener reader) {
        this.fieldType = fieldType;
        this.reader = reader;
    }
}
