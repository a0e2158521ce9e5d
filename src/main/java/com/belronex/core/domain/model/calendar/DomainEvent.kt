package com.belronex.core.domain.model.calendar

/** A ride to put in the user's calendar, under the name the bookings flow's navigator takes it by. */
typealias DomainEvent = app.calendar.CalendarEvent
