package com.belronex.core.data.model.sentry

/**
 * What crash reports are tagged with: the environment, the brand, the product and app versions,
 * and the signed-in user where there is one.
 */
data class SentryConfig(
    val environment: String,
    val brand: String,
    val productVersion: String,
    val appVersion: String,
    val userId: String? = null,
    val email: String? = null,
    val username: String? = null,
    val tags: Map<String, String>? = null
)
