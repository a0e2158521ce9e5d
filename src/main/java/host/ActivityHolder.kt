package host

/** The activity in front, as the delivery coordinator holds it: the booking coordinator's provider. */
typealias ActivityHolder = lifecycle.ActivityProvider
