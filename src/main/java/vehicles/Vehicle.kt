package vehicles

/** The finalization's banner under the name its provider reads it by. */
typealias Vehicle = banner.BannerState
