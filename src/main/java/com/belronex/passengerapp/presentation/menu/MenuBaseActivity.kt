package com.belronex.passengerapp.presentation.menu

/** The activity that hosts the side menu (and its menuViewModel): the booking home. */
typealias MenuBaseActivity = com.belronex.booking.presentation.BookingActivity
