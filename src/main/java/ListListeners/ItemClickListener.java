package ListListeners;

/**
 * A tap on the row at a position of a list adapter.
 */
public interface ItemClickListener {
    /**
     * position is the index of the tapped row in the adapter's list.
     */
    void onItemClick(int position);
}
