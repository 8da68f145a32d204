package share;

/** Told when the share sheet has sent its share; the daily-benefits screen then marks the share task. */
public interface ShareCallback {
    /**
     * Takes no arguments, so the scene and the picture are not reported.
     */
    void onShared();
}
