package featureflags

/** The back end's feature switches as the pairing finalization reads them. */
interface FeatureFlags {
    val isPairAndPayEnabled: Boolean
}
