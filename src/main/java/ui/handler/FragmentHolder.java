package ui.handler;

/** The ResultObserver that takes an AdDispatcher dialog's primary and secondary button clicks. */
public interface FragmentHolder extends ResultObserver {
    void handlePrimaryClick();

    /**
     * Only the secondary click receives the dialog itself.
     */
    void handleSecondaryClick(AdDispatcher dispatcher);
}
