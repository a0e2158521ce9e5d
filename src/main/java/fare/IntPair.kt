package fare

/** Two whole numbers, kept in order. */
data class IntPair(val first: Int, val second: Int)
