package app.ui.address

/**
 * One row of an address list: a header or a suggestion.
 */
interface AddressItem
