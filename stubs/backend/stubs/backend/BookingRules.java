package stubs.backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * PART OF THE STAND-IN back end ({@link BackendServer}): what the back end checks before it takes a
 * booking request, from its state and what the app sent. In order: a verified account (403
 * ACCOUNT-VERIFICATION-REQUIRED while {@code account().verified} is false), a saved card to pay
 * with (402 PAYMENT-METHOD-REQUIRED), one the bank accepts (402 PAYMENT-DECLINED for a card saved
 * with {@code "declined": true}), no active booking on the same route (409 BOOKING-DUPLICATE), a
 * fare within the account's {@code confirmAbove} limit (answered {@code requiresConfirmation}) and
 * a free driver in the offer's fleet (409 NO-DRIVERS, or queued with 202 where the fleet queues).
 * A duplicate or a fare over the limit is a warning: the same request sent again after it is taken.
 * A card saved with {@code "requiresAuthentication": true} takes the booking with its payment
 * waiting for the passenger's authorisation (answered with an {@code authorizationClientSecret}).
 */
final class BookingRules {

    /** How a request was answered before the booking is kept: a refusal, a warning, or taken (with its status). */
    static final class Answer {
        final int status;
        final String code;
        final String message;

        Answer(int status, String code, String message) {
            this.status = status;
            this.code = code;
            this.message = message;
        }
    }

    private final BackendServer server;
    private final Set<String> warned = ConcurrentHashMap.newKeySet();
    private final Map<String, Integer> freeDrivers = new ConcurrentHashMap<>();
    private final Set<String> queueing = ConcurrentHashMap.newKeySet();

    BookingRules(BackendServer server) {
        this.server = server;
    }

    /** Sets how many drivers of the fleet are free (no limit until set); a queueing fleet queues bookings while none is. */
    void setFreeDrivers(String fleetId, int count, boolean queues) {
        freeDrivers.put(fleetId, count);
        if (queues) queueing.add(fleetId); else queueing.remove(fleetId);
    }

    /** The answer to a request of a known offer and route at the given fare, before any booking is kept. */
    Answer check(JsonObject body, double price, String fleetId) {
        if (Boolean.FALSE.equals(server.account().get("verified"))) {
            return new Answer(403, "ACCOUNT-VERIFICATION-REQUIRED", "The account's e-mail address is not verified yet");
        }
        JsonObject card = card(body);
        if (card == null) {
            return new Answer(402, "PAYMENT-METHOD-REQUIRED", "No saved payment method was given");
        }
        if (card.has("declined") && card.get("declined").getAsBoolean()) {
            return new Answer(402, "PAYMENT-DECLINED", "The card was declined");
        }
        String route = route(body);
        if (activeOn(route) && warned.add("duplicate " + route)) {
            return new Answer(409, "BOOKING-DUPLICATE", "A booking on this route is already active");
        }
        Object limit = server.account().get("confirmAbove");
        if (limit instanceof Number && price > ((Number) limit).doubleValue() && warned.add("confirm " + route)) {
            return new Answer(201, "CONFIRM", null);
        }
        Integer free = freeDrivers.get(fleetId);
        if (free != null && free <= 0) {
            return queueing.contains(fleetId) ? new Answer(202, null, null) : new Answer(409, "NO-DRIVERS", "No driver of the fleet is free");
        }
        return new Answer(201, null, null);
    }

    /** Whether the card paying for this request asks for the passenger's authorisation. */
    boolean needsAuthorisation(JsonObject body) {
        JsonObject card = card(body);
        return card != null && card.has("requiresAuthentication") && card.get("requiresAuthentication").getAsBoolean();
    }

    /**
     * The saved card as a booking's payment carries it (its paymentMethod), under the names the
     * app's booking reads: id, number (the masked number), brand and expiration {month, year}.
     */
    static Map<String, Object> paymentMethod(JsonObject card) {
        Map<String, Object> expiration = new java.util.LinkedHashMap<>();
        if (card.has("expirationMonth")) expiration.put("month", card.get("expirationMonth").getAsInt());
        if (card.has("expirationYear")) expiration.put("year", card.get("expirationYear").getAsInt());
        Map<String, Object> method = new java.util.LinkedHashMap<>();
        method.put("id", card.get("id").getAsString());
        if (card.has("hash")) method.put("number", card.get("hash").getAsString());
        if (card.has("type")) method.put("brand", card.get("type").getAsString());
        method.put("expiration", expiration);
        return method;
    }

    /** The saved card that the request's payment names, or null. */
    JsonObject card(JsonObject body) {
        JsonElement payment = body.get("payment");
        if (payment == null || !payment.isJsonObject()) return null;
        JsonElement id = payment.getAsJsonObject().get("paymentMethodId");
        if (id == null || id.isJsonNull()) id = payment.getAsJsonObject().get("id");
        if (id == null || id.isJsonNull()) return null;
        for (JsonObject card : server.cards()) {
            if (card.has("id") && card.get("id").getAsString().equals(id.getAsString())) return card;
        }
        return null;
    }

    /** The request's offer and the coordinates of its pickup and destination. */
    private static String route(JsonObject body) {
        return String.valueOf(body.get("offerId")) + " " + point(body.get("origin")) + " " + point(body.get("destination"));
    }

    @SuppressWarnings("unchecked")
    private static String point(Object location) {
        if (location instanceof JsonObject) {
            JsonObject l = (JsonObject) location;
            return l.get("latitude") + "," + l.get("longitude");
        }
        if (location instanceof Map) {
            Map<String, Object> l = (Map<String, Object>) location;
            return toJsonNumber(l.get("latitude")) + "," + toJsonNumber(l.get("longitude"));
        }
        return "-";
    }

    private static String toJsonNumber(Object value) {
        return value instanceof Number ? new com.google.gson.JsonPrimitive((Number) value).toString() : String.valueOf(value);
    }

    /** Whether an active booking (under way or to come) runs on this route. */
    @SuppressWarnings("unchecked")
    private boolean activeOn(String route) {
        synchronized (server.bookings()) {
            for (Map<String, Object> booking : server.bookings().values()) {
                Object offer = booking.get("offer");
                String offerId = offer instanceof Map ? String.valueOf(((Map<String, Object>) offer).get("id")) : null;
                String bookedRoute = new com.google.gson.JsonPrimitive(String.valueOf(offerId)) + " " + point(booking.get("origin")) + " " + point(booking.get("destination"));
                if (BackendServer.isActive(String.valueOf(booking.get("status"))) && bookedRoute.equals(route)) return true;
            }
        }
        return false;
    }
}
