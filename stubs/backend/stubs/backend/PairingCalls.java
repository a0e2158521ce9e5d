// STAND-IN for the back end's Pair & Pay calls (part of BackendServer's stand-in).
package stubs.backend;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import java.io.IOException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import static stubs.backend.BackendServer.body;
import static stubs.backend.BackendServer.error;
import static stubs.backend.BackendServer.send;

/**
 * The back end's Pair & Pay calls: taxis on the street that a passenger pairs with by the code
 * their driver's screen shows.
 *
 * <ul>
 *   <li>GET /v1/pairing/account: {pairingCode}: SUCCESS once the passenger paired with a taxi, else
 *   ACCOUNT_NOT_ELIGIBLE</li>
 *   <li>GET /v1/pairing/taxis?query=&amp;latitude=&amp;longitude=: {pairingInfos: [...]}, the free taxis
 *   whose registration (spaces ignored) or driver's name holds the query, within
 *   {@link #NEAR_KM} km of the point when one is given; a query under 2 characters is refused (400
 *   PAIRING-QUERY)</li>
 *   <li>POST /v1/pairing/intents {bookingReferenceId, fleetId}: opens a pairing with a free taxi and
 *   sends a new 4-digit code to its driver's screen ({@link #code}); 404 PAIRING-TAXI for an
 *   unknown one, 409 PAIRING-TAKEN for one already paired</li>
 *   <li>POST /v1/pairing/intents/{id}/validate {code}: the right code pairs the passenger with the
 *   taxi; a wrong one is refused (422 PAIRING-CODE-INVALID), and after {@link #maxAttempts} wrong
 *   ones the pairing ends (410 PAIRING-ENDED, as for every later call on it)</li>
 *   <li>POST /v1/pairing/intents/{id}/resend: a new code to the driver's screen, at most
 *   {@link #maxResends} times (then 429 PAIRING-RESEND-LIMIT)</li>
 *   <li>POST /v1/pairing/intents/{id}/fare {origin, destination: {latitude, longitude}}: the fare of a
 *   paired ride by the taxi's tariff ({@link #baseFare} + {@link #perKilometre} a kilometre, as the
 *   crow flies) of type {@link #fareType}: {fareType, price, minPrice, maxPrice}; no destination: 422
 *   PAIRING-FARE-DESTINATION</li>
 *   <li>POST /v1/pairing/intents/{id}/bookings {paymentMethodId, price, origin, destination}: books
 *   the paired ride, kept among the passenger's bookings with the taxi's driver and vehicle and the card, under
 *   way (DROPPINGOFF): {status CONFIRMED, bookingId, reference}. A fare above the account's
 *   {@code confirmAbove} waits for the operator's confirmation (status NEW, {status
 *   NEEDS_CONFIRMATION}); a ride already booked on the pairing answers {status UNCHANGED}. Refused:
 *   no saved card (402 PAYMENT-METHOD-REQUIRED), a declined one (402 PAYMENT-DECLINED), a price other
 *   than the route's fare now (409 FARE-CHANGED), a pairing not confirmed (409
 *   PAIRING-NOT-CONFIRMED)</li>
 * </ul>
 */
public final class PairingCalls implements HttpHandler {

    /** How far from the passenger's point a taxi is found, in kilometres. */
    public static final double NEAR_KM = 5.0;

    private final BackendServer server;
    private final Gson gson = new Gson();
    private final SecureRandom random = new SecureRandom();
    private final Map<String, Map<String, Object>> taxis = new ConcurrentHashMap<>();
    private final Map<String, Map<String, Object>> intents = new ConcurrentHashMap<>();
    /** How many codes may be sent again per pairing, and how many wrong codes end it. */
    public volatile int maxResends = 3;
    public volatile int maxAttempts = 3;
    /** The taxis' tariff and the type of fare it gives. */
    public volatile double baseFare = 3.0;
    public volatile double perKilometre = 1.5;
    public volatile String fareType = "FIXED";

    PairingCalls(BackendServer server) {
        this.server = server;
    }

    /** Puts a free taxi on the street (the fleet's dispatch would). */
    public void addTaxi(String bookingReferenceId, String fleetId, String make, String model, String colour,
                        String registration, String driverName, double latitude, double longitude) {
        Map<String, Object> taxi = new ConcurrentHashMap<>();
        taxi.put("bookingReferenceId", bookingReferenceId);
        taxi.put("fleetId", fleetId);
        taxi.put("vehicle", Map.of("make", make, "model", model, "colour", colour, "registration", registration));
        taxi.put("driver", Map.of("name", driverName));
        taxi.put("latitude", latitude);
        taxi.put("longitude", longitude);
        taxi.put("paired", false);
        taxis.put(bookingReferenceId, taxi);
    }

    /** The taxis by booking reference, with whether each is paired. */
    public Map<String, Map<String, Object>> taxis() {
        return taxis;
    }

    /** The pairings opened, by id: bookingReferenceId, code, status (OPEN, CONFIRMED, ENDED), resends, attempts. */
    public Map<String, Map<String, Object>> intents() {
        return intents;
    }

    /** The code the driver's screen shows for the pairing. */
    public String code(String pairingIntentId) {
        return (String) intents.get(pairingIntentId).get("code");
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String method = exchange.getRequestMethod();
        String[] parts = path.split("/");
        if (path.equals("/v1/pairing/account") && "GET".equals(method)) {
            boolean paired = intents.values().stream().anyMatch(i -> "CONFIRMED".equals(i.get("status")));
            send(exchange, 200, gson.toJson(Map.of("pairingCode", paired ? "SUCCESS" : "ACCOUNT_NOT_ELIGIBLE")));
        } else if (path.equals("/v1/pairing/taxis") && "GET".equals(method)) {
            search(exchange);
        } else if (path.equals("/v1/pairing/intents") && "POST".equals(method)) {
            open(exchange);
        } else if (parts.length == 6 && "intents".equals(parts[3]) && "POST".equals(method)) {
            Map<String, Object> intent = intents.get(parts[4]);
            if (intent == null) {
                send(exchange, 404, error("PAIRING-INTENT", "No such pairing"));
            } else if ("ENDED".equals(intent.get("status"))) {
                send(exchange, 410, error("PAIRING-ENDED", "The pairing has ended"));
            } else if ("validate".equals(parts[5])) {
                validate(exchange, parts[4], intent);
            } else if ("resend".equals(parts[5])) {
                resend(exchange, parts[4], intent);
            } else if ("fare".equals(parts[5]) || "bookings".equals(parts[5])) {
                if (!"CONFIRMED".equals(intent.get("status"))) {
                    send(exchange, 409, error("PAIRING-NOT-CONFIRMED", "The driver's code has not been confirmed"));
                } else if ("fare".equals(parts[5])) {
                    fare(exchange);
                } else {
                    book(exchange, intent);
                }
            } else {
                send(exchange, 404, error("NOT-FOUND", "No such call: " + path));
            }
        } else {
            send(exchange, 405, error("METHOD", method + " " + path + " is not served"));
        }
    }

    private void search(HttpExchange exchange) throws IOException {
        Map<String, String> query = query(exchange);
        String text = query.getOrDefault("query", "").trim().toLowerCase(Locale.ROOT);
        if (text.length() < 2) {
            send(exchange, 400, error("PAIRING-QUERY", "Type at least 2 characters of the registration or the driver's name"));
            return;
        }
        String plate = text.replace(" ", "");
        Double latitude = number(query.get("latitude"));
        Double longitude = number(query.get("longitude"));
        List<Map<String, Object>> found = new ArrayList<>();
        for (Map<String, Object> taxi : taxis.values()) {
            if ((Boolean) taxi.get("paired")) continue;
            @SuppressWarnings("unchecked") Map<String, String> vehicle = (Map<String, String>) taxi.get("vehicle");
            @SuppressWarnings("unchecked") Map<String, String> driver = (Map<String, String>) taxi.get("driver");
            boolean matches = vehicle.get("registration").toLowerCase(Locale.ROOT).replace(" ", "").contains(plate)
                || driver.get("name").toLowerCase(Locale.ROOT).contains(text);
            boolean near = latitude == null || longitude == null
                || kilometres(latitude, longitude, (Double) taxi.get("latitude"), (Double) taxi.get("longitude")) <= NEAR_KM;
            if (matches && near) {
                Map<String, Object> info = new LinkedHashMap<>();
                info.put("bookingReferenceId", taxi.get("bookingReferenceId"));
                info.put("fleetId", taxi.get("fleetId"));
                info.put("vehicle", vehicle);
                info.put("driver", driver);
                found.add(info);
            }
        }
        send(exchange, 200, gson.toJson(Map.of("pairingInfos", found)));
    }

    private void open(HttpExchange exchange) throws IOException {
        JsonObject body = body(exchange);
        String reference = body.has("bookingReferenceId") ? body.get("bookingReferenceId").getAsString() : "";
        Map<String, Object> taxi = taxis.get(reference);
        if (taxi == null || !body.has("fleetId") || !taxi.get("fleetId").equals(body.get("fleetId").getAsString())) {
            send(exchange, 404, error("PAIRING-TAXI", "No such taxi"));
            return;
        }
        if ((Boolean) taxi.get("paired")) {
            send(exchange, 409, error("PAIRING-TAKEN", "The taxi is paired with another passenger"));
            return;
        }
        String id = "pairing-" + (intents.size() + 1);
        Map<String, Object> intent = new ConcurrentHashMap<>();
        intent.put("bookingReferenceId", reference);
        intent.put("code", newCode());
        intent.put("status", "OPEN");
        intent.put("resends", 0);
        intent.put("attempts", 0);
        intents.put(id, intent);
        send(exchange, 201, gson.toJson(Map.of("pairingIntentId", id, "status", "OPEN")));
    }

    private void validate(HttpExchange exchange, String id, Map<String, Object> intent) throws IOException {
        JsonObject body = body(exchange);
        String code = body.has("code") ? body.get("code").getAsString() : "";
        if (code.equals(intent.get("code"))) {
            intent.put("status", "CONFIRMED");
            taxis.get((String) intent.get("bookingReferenceId")).put("paired", true);
            send(exchange, 200, gson.toJson(Map.of("pairingIntentId", id, "status", "CONFIRMED")));
            return;
        }
        int attempts = (Integer) intent.get("attempts") + 1;
        intent.put("attempts", attempts);
        if (attempts >= maxAttempts) {
            intent.put("status", "ENDED");
            send(exchange, 410, error("PAIRING-ENDED", "Too many wrong codes: the pairing has ended"));
        } else {
            send(exchange, 422, error("PAIRING-CODE-INVALID", "The code is not the driver's"));
        }
    }

    private void resend(HttpExchange exchange, String id, Map<String, Object> intent) throws IOException {
        int resends = (Integer) intent.get("resends");
        if (resends >= maxResends) {
            send(exchange, 429, error("PAIRING-RESEND-LIMIT", "No more codes can be sent"));
            return;
        }
        intent.put("resends", resends + 1);
        intent.put("code", newCode());
        send(exchange, 200, gson.toJson(Map.of("pairingIntentId", id, "status", intent.get("status"))));
    }

    private void fare(HttpExchange exchange) throws IOException {
        JsonObject body = body(exchange);
        Double price = price(body);
        if (price == null) {
            send(exchange, 422, error("PAIRING-FARE-DESTINATION", "Choose a drop-off for the fare"));
            return;
        }
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("fareType", fareType);
        answer.put("price", price);
        if ("RANGE".equals(fareType)) {
            answer.put("minPrice", Math.round(price * 9) / 10.0);
            answer.put("maxPrice", Math.round(price * 12) / 10.0);
        }
        send(exchange, 200, gson.toJson(answer));
    }

    /** The fare from the body's origin to its destination now, rounded to 10 cents; null without both. */
    private Double price(JsonObject body) {
        double[] from = point(body, "origin");
        double[] to = point(body, "destination");
        if (from == null || to == null) return null;
        return Math.round((baseFare + perKilometre * kilometres(from[0], from[1], to[0], to[1])) * 10) / 10.0;
    }

    private static double[] point(JsonObject body, String name) {
        if (!body.has(name) || !body.get(name).isJsonObject()) return null;
        JsonObject place = body.getAsJsonObject(name);
        if (!place.has("latitude") || !place.has("longitude")) return null;
        return new double[] {place.get("latitude").getAsDouble(), place.get("longitude").getAsDouble()};
    }

    @SuppressWarnings("unchecked")
    private void book(HttpExchange exchange, Map<String, Object> intent) throws IOException {
        JsonObject body = body(exchange);
        String reference = (String) intent.get("bookingReferenceId");
        if (intent.containsKey("bookingId")) {
            send(exchange, 200, gson.toJson(Map.of("status", "UNCHANGED", "bookingId", intent.get("bookingId"), "reference", reference)));
            return;
        }
        JsonObject card = null;
        String cardId = body.has("paymentMethodId") && !body.get("paymentMethodId").isJsonNull() ? body.get("paymentMethodId").getAsString() : null;
        for (JsonObject saved : server.cards()) {
            if (saved.has("id") && saved.get("id").getAsString().equals(cardId)) card = saved;
        }
        if (card == null) {
            send(exchange, 402, error("PAYMENT-METHOD-REQUIRED", "No saved payment method was given"));
            return;
        }
        if (card.has("declined") && card.get("declined").getAsBoolean()) {
            send(exchange, 402, error("PAYMENT-DECLINED", "The card was declined"));
            return;
        }
        Double price = price(body);
        if (price != null && (!body.has("price") || body.get("price").isJsonNull() || body.get("price").getAsDouble() != price)) {
            send(exchange, 409, error("FARE-CHANGED", "The fare has changed"));
            return;
        }
        Object limit = server.account().get("confirmAbove");
        boolean confirm = price != null && limit instanceof Number && price > ((Number) limit).doubleValue();
        Map<String, Object> taxi = taxis.get(reference);
        Map<String, Object> booking = new LinkedHashMap<>();
        String id = java.util.UUID.randomUUID().toString();
        booking.put("id", id);
        booking.put("status", confirm ? "NEW" : "DROPPINGOFF");
        booking.put("createdAt", java.time.OffsetDateTime.now().withNano(0).toString());
        booking.put("pickupTime", java.time.OffsetDateTime.now().withNano(0).toString());
        booking.put("origin", gson.fromJson(body.get("origin"), Map.class));
        if (body.has("destination") && body.get("destination").isJsonObject()) booking.put("destination", gson.fromJson(body.get("destination"), Map.class));
        booking.put("payment", Map.of("type", "creditCard", "paymentMethodId", cardId, "paymentMethod", BookingRules.paymentMethod(card)));
        if (price != null) booking.put("pricing", Map.of("price", price, "totalPrice", price));
        if (confirm) {
            booking.put("waitingTime", Map.of("type", "long_"));
        } else {
            Map<String, String> driver = (Map<String, String>) taxi.get("driver");
            Map<String, String> vehicle = (Map<String, String>) taxi.get("vehicle");
            booking.put("driver", Map.of("ref", "driver-" + (driver.get("name").hashCode() & 0xffff), "name", driver.get("name")));
            booking.put("vehicle", Map.of("make", vehicle.get("make"), "model", vehicle.get("model"), "colour", vehicle.get("colour"), "plate", vehicle.get("registration")));
        }
        server.bookings().put(id, booking);
        intent.put("bookingId", id);
        send(exchange, 201, gson.toJson(Map.of("status", confirm ? "NEEDS_CONFIRMATION" : "CONFIRMED", "bookingId", id, "reference", reference)));
    }

    private String newCode() {
        return String.format(Locale.ROOT, "%04d", random.nextInt(10000));
    }

    private static double kilometres(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
            + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 6371.0 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    private static Double number(String value) {
        try {
            return value == null || value.isEmpty() ? null : Double.valueOf(value);
        } catch (NumberFormatException e) {
            return null;
        }
    }

    private static Map<String, String> query(HttpExchange exchange) {
        Map<String, String> values = new LinkedHashMap<>();
        String raw = exchange.getRequestURI().getRawQuery();
        if (raw == null) return values;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) values.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
        return values;
    }
}
