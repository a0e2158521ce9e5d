// STAND-IN for the app's REST back end: what the passenger says about a ride once it is over or cancelled.
package stubs.backend;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import static stubs.backend.BackendServer.body;
import static stubs.backend.BackendServer.error;
import static stubs.backend.BackendServer.send;

/**
 * The after-ride calls of the back end's stand-in, on the bookings that {@link BackendServer#bookings()}
 * holds:
 * <ul>
 *   <li>GET /v1/cancellation-reasons: the reasons a passenger may give for cancelling, each
 *   {category, text}; the category "other" is the one the passenger words</li>
 *   <li>POST /v1/cancellation-reasons {bookingId, category, text}: keeps the reason with the booking
 *   the passenger cancelled (its "cancellationReason"): 404 for no such booking, 409 REASON-NOT-CANCELLED
 *   unless the passenger cancelled it, 409 REASON-GIVEN once it has one, 400 REASON for an unknown
 *   category or a text that is blank or longer than 300 characters</li>
 * </ul>
 */
final class AfterRideCalls {

    /** The longest reason a passenger may word. */
    static final int REASON_LIMIT = 300;

    private final Gson gson = new Gson();
    private final Map<String, Map<String, Object>> bookings;
    final List<Map<String, String>> reasons = new CopyOnWriteArrayList<>(List.of(
            Map.of("category", "driver_late", "text", "The driver is taking too long"),
            Map.of("category", "plans_changed", "text", "My plans changed"),
            Map.of("category", "wrong_address", "text", "I entered the wrong address"),
            Map.of("category", "other", "text", "Something else")));

    AfterRideCalls(HttpServer server, Map<String, Map<String, Object>> bookings) {
        this.bookings = bookings;
        server.createContext("/v1/cancellation-reasons", this::cancellationReasons);
    }

    private void cancellationReasons(HttpExchange exchange) throws IOException {
        String method = exchange.getRequestMethod();
        if ("GET".equals(method)) {
            send(exchange, 200, gson.toJson(reasons));
            return;
        }
        if (!"POST".equals(method)) {
            notServed(exchange);
            return;
        }
        JsonObject body = body(exchange);
        String id = text(body, "bookingId");
        String category = text(body, "category");
        String reason = text(body, "text");
        synchronized (bookings) {
            Map<String, Object> booking = bookings.get(id);
            if (booking == null) {
                send(exchange, 404, error("BOOKING-NOT-FOUND", "No booking " + id));
            } else if (!"CUSTOMER_CANCELLED".equals(String.valueOf(booking.get("status")))) {
                send(exchange, 409, error("REASON-NOT-CANCELLED", "The passenger has not cancelled booking " + id));
            } else if (booking.containsKey("cancellationReason")) {
                send(exchange, 409, error("REASON-GIVEN", "Booking " + id + " has its reason already"));
            } else if (reasons.stream().noneMatch(r -> r.get("category").equals(category)) || reason.isEmpty() || reason.length() > REASON_LIMIT) {
                send(exchange, 400, error("REASON", "A reason needs a known category and a text of 1 to " + REASON_LIMIT + " characters"));
            } else {
                Map<String, Object> kept = new LinkedHashMap<>(booking);
                kept.put("cancellationReason", Map.of("category", category, "text", reason));
                bookings.put(id, kept);
                send(exchange, 200, "{}");
            }
        }
    }

    private void notServed(HttpExchange exchange) throws IOException {
        send(exchange, 405, error("METHOD", exchange.getRequestMethod() + " " + exchange.getRequestURI().getPath() + " is not served"));
    }

    private static String text(JsonObject body, String key) {
        JsonElement value = body.get(key);
        return value == null || !value.isJsonPrimitive() ? "" : value.getAsString().trim();
    }
}
