package app.res;

import android.util.SparseArray;

/**
 * Maps binding ids to their names.
 */
public abstract class IdNames {
    public static final SparseArray names;

    static {
        // Capacity one matches the single key 0 added below.
        SparseArray<String> sparseArray = new SparseArray<>( 1 );
        names = sparseArray;
        sparseArray.put( 0, "_all" );
    }
}
