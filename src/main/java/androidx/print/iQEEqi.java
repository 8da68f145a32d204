/*
 * Static one-line helpers: set a print builder's duplex mode, make an ArraySet with a given
 * initial capacity, add a public key to a set; kvFCv does nothing.
 */
package androidx.print;

import android.print.PrintAttributes;
import android.util.ArraySet;

import java.security.PublicKey;

public abstract class iQEEqi {

    public static void DtYsdqmCpU(PrintAttributes.Builder builder, int duplexMode) {
        builder.setDuplexMode(duplexMode);
    }

    public static void kvFCv() {
    }

    public static ArraySet rhFunqnz(int i) {
        return new ArraySet(i);
    }

    public static void tfL(ArraySet set, PublicKey key) {
        set.add(key);
    }
}
