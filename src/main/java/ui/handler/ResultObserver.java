package ui.handler;

/** Receives the button results of an AdDispatcher dialog. */
public interface ResultObserver {
}
