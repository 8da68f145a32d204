/*
 * Lists the states a first load can report, from loading to each result.
 */
package app.loadstate;

public enum LoadState {
    LOADING,
    LOAD_SUCCESS,
    LOAD_ERROR,
    LOAD_TIMEOUT,
    LOAD_NO_DATA,
    LOAD_NO_NETWORK,
    LOAD_CONNECT_ERROR,
}
