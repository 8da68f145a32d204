/*
 * Caches LoadEntry objects under a key built from three classes, in an ArrayMap that put guards by
 * locking on the map itself. A null entry is stored as EMPTY_ENTRY, a placeholder built once in
 * the static initializer.
 */
package app.reflect;

import app.decoder.DefaultDecoder;

import app.load.LoadEntry;
import app.load.LoadItem;

import androidx.collection.ArrayMap;

import app.keys.ClassKey;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

public final class TypeAdapterCache {

    // Stored in place of a missing entry
    public static final LoadEntry EMPTY_ENTRY;
    public final ArrayMap cache = new ArrayMap<>();
    public final AtomicReference keyReference = new AtomicReference<>();

    static {
        // The placeholder uses Object for all three classes, one LoadItem with an empty list and a
        // DefaultDecoder, and null for the last arguments.
        Class dataClass = Object.class;
        Class resourceClass = Object.class;
        Class transcodeClass = Object.class;
        List emptyList = Collections.emptyList();
        DefaultDecoder decoder = new DefaultDecoder();
        LoadItem item = new LoadItem(dataClass, resourceClass, transcodeClass, emptyList, decoder, null);
        EMPTY_ENTRY = new LoadEntry(dataClass, resourceClass, transcodeClass, Collections.singletonList(item), null);
    }

    public final void put(Class keyClass, Class valueClass, Class extraClass, LoadEntry entry) {
        // ArrayMap does no locking of its own, so every writer must hold the cache monitor, and
        // readers need the same lock to see a consistent map.
        synchronized (cache) {
            // Substituting EMPTY_ENTRY for null means a stored key never maps to null.
            cache.put(new ClassKey(keyClass, valueClass, extraClass), entry == null ? EMPTY_ENTRY : entry);
        }
    }
}
