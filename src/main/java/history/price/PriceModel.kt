package history.price

/** A booking's price as shown. */
data class PriceModel(val price: String)
