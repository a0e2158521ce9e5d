package configrepo

/** The analytics sink under the name the address steps use. */
typealias ConfigRepository = app.config.ConfigRepository
