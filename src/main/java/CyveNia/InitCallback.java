package CyveNia;

/**
 * Callback for results of SDK initialisation.
 */
public interface InitCallback {
    /**
     * Adapters map SDK outcomes onto these two calls without error details.
     */
    void onSuccess();
    void onFailure();
}
