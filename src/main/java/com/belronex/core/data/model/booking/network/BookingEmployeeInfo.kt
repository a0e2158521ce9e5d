package com.belronex.core.data.model.booking.network

/** The employee a business booking is for. */
data class BookingEmployeeInfo(
    val id: String? = null
)
