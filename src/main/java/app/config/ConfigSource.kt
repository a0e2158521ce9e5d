package app.config

/** The config source under the name the tip flow's factory imports. */
typealias ConfigSource = configsource.ConfigSource
