package navigator

/** A screen navigator the booking coordinator takes and doesn't call. */
interface ScreenNavigator
