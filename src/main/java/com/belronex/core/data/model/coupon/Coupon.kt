/*
 * Coupon data in which every field is nullable and defaults to null; the discount is a
 * MonetaryAmount, while the start and expiration dates stay plain strings.
 */
package com.belronex.core.data.model.coupon

import com.belronex.core.data.model.monetary.MonetaryAmount

data class Coupon(
    val id: String? = null,
    val code: String? = null,
    val displayName: String? = null,
    val discount: MonetaryAmount? = null,
    val startDate: String? = null,
    val expirationDate: String? = null,
    val fleetId: String? = null,
    val fleetName: String? = null
)
