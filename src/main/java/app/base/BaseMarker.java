package app.base;

/** Base of the app's marker types; it has no members. */
public interface BaseMarker {
}
