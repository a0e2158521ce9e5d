package fare

/** The ETA in minutes under the name the pickup's ETA fetch imports; it is eta.FareInfo. */
typealias FareInfo = eta.FareInfo
