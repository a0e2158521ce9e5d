package analytics

/** The analytics sink under the name the pairing finalization imports it by. */
typealias ConfigRepository = app.config.ConfigRepository
