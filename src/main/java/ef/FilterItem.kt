package ef

/**
 * An item that a filter's Predicate accepts or rejects.
 */
interface FilterItem
