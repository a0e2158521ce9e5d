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
        return DATE_REFUSED.equals(code)
                ? "Rides can be booked up to " + MAX_DAYS + " days ahead"
                : "No more than " + LIMIT + " rides can be booked for later at once";
    }

    /** Keeps the pickup time as ISO-8601, and a booking for later as BOOKED. */
    static void schedule(Map<String, Object> booking) {
        OffsetDateTime pickup = pickupTime(booking);
        if (pickup != null) booking.put("pickupTime", pickup.toString());
        if (isPrebooking(booking)) booking.put("status", "BOOKED");
    }
}
