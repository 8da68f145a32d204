/*
 * Lists the states a refresh can report, from refreshing to each result.
 */
package app.loadstate;

public enum RefreshState {
    REFRESHING,
    REFRESH_SUCCESS,
    REFRESH_ERROR,
    REFRESH_TIMEOUT,
    REFRESH_NO_DATA,
    REFRESH_NO_NETWORK,
    REFRESH_CONNECT_ERROR,
}
