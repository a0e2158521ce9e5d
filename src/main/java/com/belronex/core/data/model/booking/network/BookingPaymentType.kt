package com.belronex.core.data.model.booking.network

/** How a booking is paid, as the back end names it. */
enum class BookingPaymentType {
    creditCard,
    IC2Account,
    cash,
    businessAccount,
    googlePay
}
