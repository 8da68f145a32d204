package coordinator

/** Bus event: the coordinator header collapsed. */
class CollapseEvent
