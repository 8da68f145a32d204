/*
 * Read-only ValueSet over an int-keyed SparseArray, layered on an optional second ValueSet. Each
 * getter looks in its own array first, and only on a miss (a null from SparseArray.get) does it
 * ask the fallback with the same key and default. Entries that are ValueSet.ValueGetter objects
 * are resolved on every read. The typed getters accept only the exact boxed type and return the
 * default otherwise. keys merges both layers and records the count that size reuses.
 */
package valueset;

import android.util.SparseArray;

import com.bykv.vk.openvk.api.proto.ValueSet;

import java.util.HashSet;
import java.util.Set;

public final class FallbackValueSet implements ValueSet {
    /**
     * -1 means not yet counted; keys() sets it to the number of distinct keys across both layers,
     * so a key present in both counts once.
     */
    public int cachedSize = -1;
    /**
     * May be null; a miss then yields the default, or null for the object and array getters.
     */
    public final ValueSet fallback;
    /**
     * Kept as passed in, not copied; entries may be plain objects or ValueGetter instances.
     */
    public final SparseArray values;

    public FallbackValueSet(SparseArray values, ValueSet fallback) {
        this.values = values;
        this.fallback = fallback;
    }

    @Override
    public final Object[] arrayValue(int key, Class itemClass) {
        Object value = values.get(key);
        Object[] result = null;
        if (value == null) {
            ValueSet fallbackSet = fallback;
            if (fallbackSet != null) {
                return fallbackSet.arrayValue(key, itemClass);
            }
            return null;
        }
        Class valueClass = value.getClass();
        // A stored String[] read with Object.class is returned as it is; read with Integer.class,
        // the result is null and the fallback is not asked, because the key was found here.
        // ValueGetter entries are not resolved on this path.
        if (valueClass.isArray() && itemClass.isAssignableFrom(valueClass.getComponentType())) {
            return (Object[]) value;
        }
        return result;
    }

    @Override
    public final boolean booleanValue(int key) {
        return booleanValue(key, false);
    }

    @Override
    public final boolean containsKey(int key) {
        // The fallback is consulted only when the key is absent here, so a key stored with a null
        // value still counts as present.
        int index = values.indexOfKey(key);
        if (index < 0) {
            ValueSet fallbackSet = fallback;
            if (fallbackSet != null) {
                return fallbackSet.containsKey(key);
            }
        }
        return index >= 0;
    }

    @Override
    public final double doubleValue(int key) {
        Object value = values.get(key);
        if (value == null) {
            ValueSet fallbackSet = fallback;
            if (fallbackSet != null) {
                return fallbackSet.doubleValue(key);
            }
        }
        // Also reached with a null value when there is no fallback; null fails the instanceof test
        // and 0.0 comes back, as it does for a stored Float or Integer.
        Object resolved = (value instanceof ValueSet.ValueGetter) ? ((ValueSet.ValueGetter) value).get() : value;
        return resolved instanceof Double ? ((Double) resolved).doubleValue() : 0.0;
    }

    @Override
    public final float floatValue(int key) {
        return floatValue(key, 0.0f);
    }

    @Override
    public final int intValue(int key) {
        return intValue(key, 0);
    }

    @Override
    public final boolean isEmpty() {
        return size() <= 0;
    }

    @Override
    public final Set keys() {
        SparseArray sparseArray = values;
        int size = sparseArray.size();
        HashSet resultKeys = new HashSet();
        for (int i = 0; i < size; i++) {
            resultKeys.add(Integer.valueOf(sparseArray.keyAt(i)));
        }
        ValueSet fallbackSet = fallback;
        if (fallbackSet != null) {
            resultKeys.addAll(fallbackSet.keys());
        }
        cachedSize = resultKeys.size();
        return resultKeys;
    }

    @Override
    public final long longValue(int key) {
        return longValue(key, 0L);
    }

    @Override
    public final Object objectValue(int key, Class valueClass) {
        Object value = values.get(key);
        Object result = null;
        if (value == null) {
            ValueSet fallbackSet = fallback;
            if (fallbackSet != null) {
                return fallbackSet.objectValue(key, valueClass);
            }
            return null;
        }
        // The getter is unwrapped before the class check, so callers receive the value it
        // produces; a found value of another class gives null without asking the fallback.
        if (value instanceof ValueSet.ValueGetter) {
            value = ((ValueSet.ValueGetter) value).get();
        }
        if (valueClass.isInstance(value)) {
            result = value;
        }
        return result;
    }

    @Override
    public final int size() {
        if (cachedSize < 0) {
            keys();
        }
        return cachedSize;
    }

    @Override
    public final String stringValue(int key) {
        return stringValue(key, null);
    }

    @Override
    public final boolean booleanValue(int key, boolean defaultValue) {
        Object value = values.get(key);
        if (value == null) {
            ValueSet fallbackSet = fallback;
            if (fallbackSet != null) {
                return fallbackSet.booleanValue(key, defaultValue);
            }
        }
        Object resolved = (value instanceof ValueSet.ValueGetter) ? ((ValueSet.ValueGetter) value).get() : value;
        // Same lookup order as the other typed getters; a stored String "true" gives defaultValue.
        return resolved instanceof Boolean ? ((Boolean) resolved).booleanValue() : defaultValue;
    }

    @Override
    public final float floatValue(int key, float defaultValue) {
        Object value = values.get(key);
        if (value == null) {
            ValueSet fallbackSet = fallback;
            if (fallbackSet != null) {
                return fallbackSet.floatValue(key, defaultValue);
            }
        }
        Object resolved = (value instanceof ValueSet.ValueGetter) ? ((ValueSet.ValueGetter) value).get() : value;
        return resolved instanceof Float ? ((Float) resolved).floatValue() : defaultValue;
    }

    @Override
    public final int intValue(int key, int defaultValue) {
        Object value = values.get(key);
        if (value == null) {
            ValueSet fallbackSet = fallback;
            if (fallbackSet != null) {
                return fallbackSet.intValue(key, defaultValue);
            }
        }
        Object resolved = (value instanceof ValueSet.ValueGetter) ? ((ValueSet.ValueGetter) value).get() : value;
        // Exact type only: a stored Long 5 read through intValue returns defaultValue, not 5.
        return resolved instanceof Integer ? ((Integer) resolved).intValue() : defaultValue;
    }

    @Override
    public final long longValue(int key, long defaultValue) {
        Object value = values.get(key);
        if (value == null) {
            ValueSet fallbackSet = fallback;
            if (fallbackSet != null) {
                return fallbackSet.longValue(key, defaultValue);
            }
        }
        Object resolved = (value instanceof ValueSet.ValueGetter) ? ((ValueSet.ValueGetter) value).get() : value;
        return resolved instanceof Long ? ((Long) resolved).longValue() : defaultValue;
    }

    @Override
    public final String stringValue(int key, String defaultValue) {
        Object value = values.get(key);
        if (value == null) {
            ValueSet fallbackSet = fallback;
            if (fallbackSet != null) {
                return fallbackSet.stringValue(key, defaultValue);
            }
        }
        Object resolved = (value instanceof ValueSet.ValueGetter) ? ((ValueSet.ValueGetter) value).get() : value;
        return resolved instanceof String ? resolved.toString() : defaultValue;
    }
}
