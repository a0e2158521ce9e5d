package app.booking.prebooking

/** setStatus code while a pre-booking loads. */
internal const val LoadingStatus = 1

/** setStatus code once a pre-booking is shown. */
internal const val IdleStatus = 0
