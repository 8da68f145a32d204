package editor;

/**
 * Reactions of an edit screen to its view model, called by {@link ActivityCallback}: the edit
 * list changed, the manage flag changed, the select-all flag changed, the has-select flag changed.
 */
public interface EditActions {

    void onListUpdated();

    void onFlagEvent();

    void onOtherFlagEvent();

    void onDefaultFlagEvent();
}
