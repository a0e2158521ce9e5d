package com.belronex.core.data.model.booking.network

/** A booking's status as the back end names it. */
enum class BookingStatus {
    NEW,
    ASSIGN,
    FOLLOWON,
    BOOKED,
    ENROUTE,
    MADECONTACT,
    DROPPINGOFF,
    ARRIVED,
    NOSHOW,
    CUSTOMER_CANCELLED,
    DRIVER_CANCELLED,
    DISPATCH_CANCELLED,
    ARCHIVE_CUSTOMER_CANCELLED,
    COMPLETED,
    PAYMENT,
    COMPLETE,
    ARCHIVE_COMPLETE
}
