/*
 * Lists the states a load-more request can report, from in progress to each outcome.
 */
package app.loadstate;

public enum LoadMoreState {
    LOADINGMORE,
    LOADMORE_SUCCESS,
    LOADMORE_ERROR,
    LOADMORE_TIMEOUT,
    LOADMORE_NO_DATA,
    LOADMORE_NO_NETWORK,
    LOADMORE_CONNECT_ERROR,
}
