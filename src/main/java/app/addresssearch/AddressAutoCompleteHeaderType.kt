package app.addresssearch

/** Which section an autocomplete header opens: suggestions, favourites or recents. */
enum class AddressAutoCompleteHeaderType {
    LOCATION_ITEM_HEADER,
    LOCATION_ITEM_FAVOUR_HEADER,
    LOCATION_ITEM_RECENT_HEADER
}
