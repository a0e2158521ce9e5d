// STAND-IN for the app's REST back end (see BackendServer): its rules for rides booked for later.
package stubs.backend;

import java.time.OffsetDateTime;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.Map;

/**
 * The back end's rules for a booking with a pickup time ahead (a pre-booking): it is kept as
 * BOOKED, at most {@link #MAX_DAYS} days ahead (else 409 {@link #DATE_REFUSED}), and a passenger
 * has at most {@link #LIMIT} of them at once (else 409 {@link #COUNT_REFUSED}). Pickup times come
 * as ISO-8601 or as the app's Gson writes dates (yyyy-MM-dd'T'HH:mm:ssZ) and are kept as ISO-8601.
 */
final class PrebookingCalls {

    /** How many days ahead a ride may be booked for. */
    static final int MAX_DAYS = 7;
    /** How many rides booked for later a passenger may have at once. */
    static final int LIMIT = 3;
    static final String DATE_REFUSED = "BOOKING-PREBOOK-DATE";
    static final String COUNT_REFUSED = "BOOKING-PREBOOK-COUNT";
    static final String NOT_COVERED = "BOOKING-PREBOOK-COVERAGE";
    static final String UNCHANGED = "BOOKING-PREBOOK-UNCHANGED";
    static final String NOT_CHANGEABLE = "BOOKING-COMMAND-82";
    /** The parts of a ride booked for later that the passenger may change. */
    static final java.util.List<String> CHANGEABLE = java.util.List.of("pickupTime", "origin", "destination", "waypoints", "properties");

    private static final DateTimeFormatter APP_DATES = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ssZ");

    private PrebookingCalls() {
    }

    /** The pickup time of a booking's JSON, null while it has none or none readable. */
    static OffsetDateTime pickupTime(Map<String, Object> booking) {
        Object value = booking.get("pickupTime");
        if (value == null) return null;
        try {
            return OffsetDateTime.parse(value.toString());
        } catch (DateTimeParseException e) {
            try {
                return OffsetDateTime.parse(value.toString(), APP_DATES);
            } catch (DateTimeParseException again) {
                return null;
            }
        }
    }

    /** Whether the booking is one booked for later: its pickup is still ahead. */
    static boolean isPrebooking(Map<String, Object> booking) {
        OffsetDateTime pickup = pickupTime(booking);
        return pickup != null && pickup.isAfter(OffsetDateTime.now());
    }

    /**
     * Why the booking (new, or the new state of booking {@code id}) can't be kept, as an error code;
     * null when it can.
     */
    static String refusal(Map<String, Object> booking, String id, Map<String, Map<String, Object>> bookings) {
        OffsetDateTime pickup = pickupTime(booking);
        if (pickup == null || !pickup.isAfter(OffsetDateTime.now())) return null;
        if (pickup.isAfter(OffsetDateTime.now().plusDays(MAX_DAYS))) return DATE_REFUSED;
        long others;
        synchronized (bookings) {
            others = bookings.entrySet().stream()
                    .filter(entry -> !entry.getKey().equals(id) && "BOOKED".equals(entry.getValue().get("status")) && isPrebooking(entry.getValue()))
                    .count();
        }
        return others >= LIMIT ? COUNT_REFUSED : null;
    }

    static String message(String code) {
        switch (code) {
            case DATE_REFUSED: return "Rides can be booked up to " + MAX_DAYS + " days ahead";
            case COUNT_REFUSED: return "No more than " + LIMIT + " rides can be booked for later at once";
            case NOT_COVERED: return "The pickup lies outside the service areas";
            case UNCHANGED: return "The booking is as it was";
            default: return "Only a ride booked for later that no driver has yet can be changed";
        }
    }

    /**
     * Changes booking {@code id} (a ride booked for later, still BOOKED) to the body's pickup time,
     * route, offer (its offerId) and properties (the flight): the parts the body leaves out stay as they were. Answers why it can't (an error
     * code: nothing changed, a pickup that is past, too far ahead or outside the service areas, one
     * booking for later too many) or null once the change is kept.
     */
    static String update(String id, Map<String, Object> changes, Map<String, Map<String, Object>> bookings, BookingHomeCalls areas,
            Map<String, Map<String, Object>> fleets) {
        synchronized (bookings) {
            Map<String, Object> booking = bookings.get(id);
            if (booking == null || !"BOOKED".equals(booking.get("status")) || !isPrebooking(booking)) return NOT_CHANGEABLE;
            Map<String, Object> changed = new java.util.LinkedHashMap<>(booking);
            CHANGEABLE.forEach(key -> { if (changes.get(key) != null) changed.put(key, changes.get(key)); });
            Map<String, Object> offer = changes.get("offerId") == null ? null : offer(String.valueOf(changes.get("offerId")), fleets);
            if (offer != null) changed.put("offer", offer);
            OffsetDateTime before = pickupTime(booking);
            OffsetDateTime after = pickupTime(changed);
            boolean sameTime = after != null && after.isEqual(before);
            boolean sameOffer = java.util.Objects.equals(offerId(booking), offerId(changed));
            boolean sameFlight = java.util.Objects.equals(booking.get("properties"), changed.get("properties"));
            if (sameTime && sameOffer && sameFlight && places(booking).equals(places(changed))) return UNCHANGED;
            if (after == null || !after.isAfter(OffsetDateTime.now())) return DATE_REFUSED;
            String refused = refusal(changed, id, bookings);
            if (refused != null) return refused;
            @SuppressWarnings("unchecked") Map<String, Object> origin = (Map<String, Object>) changed.get("origin");
            if (!areas.covers(origin)) return NOT_COVERED;
            schedule(changed);
            bookings.put(id, changed);
            return null;
        }
    }

    /** The route's places (origin, waypoints, destination) as their address and coordinates. */
    @SuppressWarnings("unchecked")
    private static java.util.List<java.util.List<Object>> places(Map<String, Object> booking) {
        java.util.List<Object> route = new java.util.ArrayList<>();
        route.add(booking.get("origin"));
        if (booking.get("waypoints") instanceof java.util.List) route.addAll((java.util.List<Object>) booking.get("waypoints"));
        route.add(booking.get("destination"));
        java.util.List<java.util.List<Object>> places = new java.util.ArrayList<>();
        for (Object place : route) {
            Map<String, Object> p = place instanceof Map ? (Map<String, Object>) place : Map.of();
            places.add(java.util.Arrays.asList(p.get("address"), p.get("latitude"), p.get("longitude")));
        }
        return places;
    }

    /** Keeps the pickup time as ISO-8601, and a booking for later as BOOKED. */
    static void schedule(Map<String, Object> booking) {
        OffsetDateTime pickup = pickupTime(booking);
        if (pickup != null) booking.put("pickupTime", pickup.toString());
        if (isPrebooking(booking)) booking.put("status", "BOOKED");
    }

    /** The offer {@code offerId} as a booking holds it (its id, name, fleet and seats); null for an unknown one. */
    @SuppressWarnings("unchecked")
    static Map<String, Object> offer(String offerId, Map<String, Map<String, Object>> fleets) {
        synchronized (fleets) {
            for (Map.Entry<String, Map<String, Object>> fleet : fleets.entrySet()) {
                for (Map<String, Object> offer : (java.util.List<Map<String, Object>>) fleet.getValue().get("offers")) {
                    if (offer.get("id").equals(offerId)) {
                        return Map.of("id", offerId, "name", offer.get("name"), "fleetId", fleet.getKey(), "properties", Map.of("seats", offer.get("seats")));
                    }
                }
            }
        }
        return null;
    }

    private static Object offerId(Map<String, Object> booking) {
        return booking.get("offer") instanceof Map ? ((Map<?, ?>) booking.get("offer")).get("id") : null;
    }
}
