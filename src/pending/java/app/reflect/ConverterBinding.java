/*
 * Immutable pair of a source class and the one-argument function stored as its converter.
 */
package app.reflect;

import app.functions.OneArgFunction;

public final class ConverterBinding {

    public final Class sourceType;
    public final OneArgFunction converter;

    public ConverterBinding(Class sourceType, OneArgFunction converter) {
        this.sourceType = sourceType;
        this.converter = converter;
    }
}
