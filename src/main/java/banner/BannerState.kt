package banner

/** A banner over the Pair & Pay finalization: its text. */
data class BannerState(val text: String?)
