package app.price

/** Formats amounts of money, under the name the edit screen imports. */
typealias PriceFormatter = app.util.PriceFormatter
