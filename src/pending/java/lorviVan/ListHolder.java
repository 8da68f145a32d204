package lorviVan;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the item list for a ListProvider and keeps the list reference it was given.
 */
public final class ListHolder implements ListListeners.ListProvider {
    public final List items;

    public ListHolder(ArrayList items) {
        this.items = items;
    }
}
