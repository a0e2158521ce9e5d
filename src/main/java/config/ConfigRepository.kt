package config

/** The analytics sink, under the name the screen models import. */
typealias ConfigRepository = app.config.ConfigRepository
