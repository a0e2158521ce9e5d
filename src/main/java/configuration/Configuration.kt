package configuration

/**
 * Monitoring configuration; each feature is configured with the intake it uploads to.
 */
class Configuration {
    open class CoreFeatureConfiguration(val endpointUrl: String)
}
