/*
 * Feature switches, all off by default; partner delivery holds a nullable UrlConfiguration, not a
 * flag.
 */
package com.belronex.core.data.model.configuration

data class Features(
    val isDeliveryEnabled: Boolean = false,
    val isPartnerDeliveryEnabled: UrlConfiguration? = null,
    val isPromoCodeEnabled: Boolean = false,
    val isGooglePayEnabled: Boolean = false,
    val isPairAndPayEnabled: Boolean = false
)
