package ListListeners;

/**
 * The holder of a list's items that also answers taps on its rows.
 */
public interface ListProvider extends ItemClickListener {
}
