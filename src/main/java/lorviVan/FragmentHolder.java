package lorviVan;

import androidx.fragment.app.Fragment;

/**
 * The list fragment whose rows a click listener serves.
 */
public final class FragmentHolder {
    public final Fragment fragment;

    /**
     * The fragment is stored exactly as passed, without a null check.
     */
    public FragmentHolder(Fragment fragment) {
        this.fragment = fragment;
    }
}
