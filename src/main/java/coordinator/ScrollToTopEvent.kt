package coordinator

/** Bus event: scroll the list pages back to their first row. */
class ScrollToTopEvent
