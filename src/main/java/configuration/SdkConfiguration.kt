package configuration

/**
 * Upload timing: every upload delay is a multiple of baseStepMs.
 */
data class SdkConfiguration(val baseStepMs: Long)
