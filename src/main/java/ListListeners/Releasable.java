package ListListeners;

/** Something that frees what it holds when its owner is done with it. */
public interface Releasable {
    /**
     * The owner calls this once it is done with the implementer.
     */
    void releaseResources();
}
