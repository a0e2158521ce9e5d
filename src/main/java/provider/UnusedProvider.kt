package provider

/** A provider the booking coordinator takes and doesn't keep. */
interface UnusedProvider
