package priorities;

/**
 * How urgently a transport event is uploaded; the schedule config holds one entry per priority.
 */
public enum EventPriority {
    DEFAULT,
    VERY_LOW,
    HIGHEST
}
