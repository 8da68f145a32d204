/*
 * Collects int-keyed entries into a SparseArray, and toValueSet wraps them, with an optional
 * fallback, into a FallbackValueSet. It also holds two shared singletons: EMPTY, a set with no
 * entries and no fallback, and DEFAULT_BRIDGE.
 */
package valueset;

import android.util.SparseArray;

import com.bykv.vk.openvk.api.proto.ValueSet;

public final class ValueSetBuilder {
    public static final DefaultBridge DEFAULT_BRIDGE;
    public static final FallbackValueSet EMPTY;
    public ValueSet fallback;
    public final SparseArray values;

    static {
        SparseArray sparseArray = new SparseArray(0);
        // EMPTY is assigned before DEFAULT_BRIDGE is created, and DefaultBridge.values returns
        // EMPTY.
        EMPTY = new ValueSetBuilder(sparseArray, null).toValueSet();
        DEFAULT_BRIDGE = new DefaultBridge();
    }

    public ValueSetBuilder(SparseArray values, ValueSet fallback) {
        this.values = values;
        this.fallback = fallback;
    }

    /**
     * The given set becomes the fallback, so keys put here later shadow the same keys in it.
     */
    public static ValueSetBuilder withValues(ValueSet values) {
        return new ValueSetBuilder(new SparseArray(), values);
    }

    /**
     * capacity only sizes the array up front, and the fallback stays null.
     */
    public static ValueSetBuilder withCapacity(int capacity) {
        return new ValueSetBuilder(new SparseArray(capacity));
    }

    public static ValueSetBuilder create() {
        return new ValueSetBuilder(new SparseArray());
    }

    public final void putLong(int key, long value) {
        values.put(key, Long.valueOf(value));
    }

    public final void putBoolean(int key, boolean value) {
        values.put(key, Boolean.valueOf(value));
    }

    public final void putInt(int key, int value) {
        values.put(key, Integer.valueOf(value));
    }

    public final void putObject(int key, Object value) {
        values.put(key, value);
    }

    public final FallbackValueSet toValueSet() {
        // The builder's own array is handed over without copying, so puts made after this call
        // appear in the returned set too.
        return new FallbackValueSet(values, fallback);
    }

    public final void putString(int key, String value) {
        values.put(key, value);
    }

    public ValueSetBuilder(SparseArray values) {
        this.values = values;
    }
}
