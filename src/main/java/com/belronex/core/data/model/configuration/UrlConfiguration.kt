/*
 * An optional URL with an enable switch, disabled and null by default.
 */
package com.belronex.core.data.model.configuration

data class UrlConfiguration(
    val isEnabled: Boolean = false,
    val url: String? = null
)
