package surcharge

/** How a surcharge amount reads: money, a percentage, or no surcharge. */
enum class SurchargeType { AMOUNT, PERCENTAGE, NONE }
