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
 *   <li>GET /v1/ratings/unrated: {bookingId} of the latest completed booking neither rated nor
 *   declined (404 NO-UNRATED-RIDE when there is none)</li>
 *   <li>POST /v1/ratings {bookingId, rating, comment}: keeps the rating with the completed booking
 *   (its "rating": {stars, comment}): 404 for no such booking, 409 RATING-NOT-COMPLETED for a ride
 *   not completed, 409 RATING-GIVEN once rated, 400 RATING unless 1 to 5 stars and a comment of at
 *   most 1000 characters</li>
 *   <li>POST /v1/ratings/dismissed {bookingId}: the passenger declined to rate the booking, which is
 *   then no longer offered (its "ratingDismissed")</li>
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
        server.createContext("/v1/ratings", this::ratings);
    }

    /** The longest comment a rating may carry. */
    static final int COMMENT_LIMIT = 1000;

    private void ratings(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().replaceAll("/+$", "");
        String method = exchange.getRequestMethod();
        if (path.equals("/v1/ratings/unrated") && "GET".equals(method)) {
            String unrated = null;
            synchronized (bookings) {
                for (Map.Entry<String, Map<String, Object>> booking : bookings.entrySet()) {
                    Map<String, Object> b = booking.getValue();
                    if ("COMPLETED".equals(String.valueOf(b.get("status"))) && !b.containsKey("rating") && !b.containsKey("ratingDismissed")) unrated = booking.getKey();
                }
            }
            if (unrated == null) send(exchange, 404, error("NO-UNRATED-RIDE", "Every finished ride is rated"));
            else send(exchange, 200, gson.toJson(Map.of("bookingId", unrated)));
            return;
        }
        if (!"POST".equals(method) || !(path.equals("/v1/ratings") || path.equals("/v1/ratings/dismissed"))) {
            notServed(exchange);
            return;
        }
        JsonObject body = body(exchange);
        String id = text(body, "bookingId");
        synchronized (bookings) {
            Map<String, Object> booking = bookings.get(id);
            if (booking == null) {
                send(exchange, 404, error("BOOKING-NOT-FOUND", "No booking " + id));
                return;
            }
            Map<String, Object> kept = new LinkedHashMap<>(booking);
            if (path.equals("/v1/ratings/dismissed")) {
                kept.put("ratingDismissed", true);
            } else {
                JsonElement stars = body.get("rating");
                String comment = text(body, "comment");
                if (!"COMPLETED".equals(String.valueOf(booking.get("status")))) {
                    send(exchange, 409, error("RATING-NOT-COMPLETED", "Booking " + id + " is not completed"));
                    return;
                } else if (booking.containsKey("rating")) {
                    send(exchange, 409, error("RATING-GIVEN", "Booking " + id + " is rated already"));
                    return;
                } else if (stars == null || !stars.isJsonPrimitive() || stars.getAsInt() < 1 || stars.getAsInt() > 5 || comment.length() > COMMENT_LIMIT) {
                    send(exchange, 400, error("RATING", "A rating needs 1 to 5 stars and a comment of at most " + COMMENT_LIMIT + " characters"));
                    return;
                }
                kept.put("rating", Map.of("stars", stars.getAsInt(), "comment", comment));
            }
            bookings.put(id, kept);
            send(exchange, 200, "{}");
        }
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
