package app.util.filter

import ef.FilterItem

/**
 * Tells whether an item passes a filter.
 */
interface Predicate {

    /**
     * Returns true when the item passes the filter, false otherwise.
     */
    fun accepts(item: FilterItem): Boolean
}
