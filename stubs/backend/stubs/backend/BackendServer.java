// STAND-IN for the app's REST back end, which can't be had here (see the class comment).
package stubs.backend;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.Map;

/**
 * STAND-IN for the app's REST back end, which can't be had here: a small HTTP server on loopback
 * that keeps its state in memory and answers the calls the app makes.
 *
 * <ul>
 *   <li>GET /v1/config: the app settings (oldest supported app version, store link)</li>
 *   <li>GET /v1/features: the feature switches</li>
 *   <li>GET /v1/bookings?page=&amp;size=&amp;active=: the passenger's bookings, latest pickup first, a
 *   page at a time ({"bookings": [...], "hasMore"}), active=true those under way or to come, else
 *   the completed and cancelled ones; GET /v1/bookings/{id}: one booking; POST
 *   /v1/bookings/{id}/cancel: cancels a booking that no driver has picked up yet (else 409
 *   BOOKING-COMMAND-82)</li>
 *   <li>GET /v1/favourites: the saved places; POST /v1/favourites: saves one (a HOME or WORK one
 *   takes the place of the one before; past {@link #FAVOURITE_LIMIT} 409 FAVOURITE-LIMIT); PUT and
 *   DELETE /v1/favourites/{id}: renames or moves, or removes one</li>
 *   <li>GET /v1/places?query=: the known places whose address holds the text (none for a blank
 *   one); GET /v1/places/{id}: one place</li>
 * </ul>
 * The state starts empty (every version supported, every feature off, no bookings or favourites)
 * and is changed through {@link #config()}, {@link #features()}, {@link #bookings()},
 * {@link #favourites()} and {@link #places()}, as the back end's operators (or the app's calls) would.
 */
public final class BackendServer implements AutoCloseable {

    private final HttpServer server;
    private final Gson gson = new Gson();
    private final Map<String, Object> config = new ConcurrentHashMap<>();
    private final Map<String, Object> features = new ConcurrentHashMap<>();
    private final Map<String, Map<String, Object>> bookings = Collections.synchronizedMap(new LinkedHashMap<>());
    private final Map<String, Map<String, Object>> favourites = Collections.synchronizedMap(new LinkedHashMap<>());
    private final Map<String, Map<String, Object>> places = Collections.synchronizedMap(new LinkedHashMap<>());

    /** How many favourites a passenger may save. */
    public static final int FAVOURITE_LIMIT = 10;

    /** The statuses in which the passenger may still cancel: no driver has arrived or picked up. */
    private static final Set<String> CANCELLABLE = Set.of("NEW", "ASSIGN", "FOLLOWON", "BOOKED", "ENROUTE");

    /** The statuses of a booking under way or to come; the others are over (completed or cancelled). */
    private static final Set<String> ACTIVE = Set.of("NEW", "ASSIGN", "FOLLOWON", "BOOKED", "ENROUTE", "MADECONTACT", "DROPPINGOFF", "ARRIVED");

    public BackendServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/v1/config", exchange -> get(exchange, config));
        server.createContext("/v1/features", exchange -> get(exchange, features));
        server.createContext("/v1/bookings", this::bookingsCall);
        server.createContext("/v1/favourites", this::favouritesCall);
        server.createContext("/v1/places", this::placesCall);
        server.createContext("/", exchange -> send(exchange, 404, error("NOT-FOUND", "No such call: " + exchange.getRequestURI())));
        server.start();
    }

    /** The settings that GET /v1/config answers with, keyed as in its JSON (minimumVersion, storeUrl). */
    public Map<String, Object> config() {
        return config;
    }

    /** The switches that GET /v1/features answers with, keyed as in its JSON (isDeliveryEnabled …). */
    public Map<String, Object> features() {
        return features;
    }

    /**
     * The passenger's bookings by id, each keyed as in its JSON (id, status, pickupTime as ISO-8601,
     * origin/destination {address, latitude, longitude}, waypoints, driver {name}, vehicle, pricing
     * {price, totalPrice}, payment …). A booking put without an id gets its key as id when served.
     */
    public Map<String, Map<String, Object>> bookings() {
        return bookings;
    }

    /** The passenger's favourites by id, keyed as in their JSON (id, name, address, latitude, longitude, type). */
    public Map<String, Map<String, Object>> favourites() {
        return favourites;
    }

    /** The places the address search knows by id, keyed as in their JSON (id, address, latitude, longitude, types). */
    public Map<String, Map<String, Object>> places() {
        return places;
    }

    private void placesCall(HttpExchange exchange) throws IOException {
        String[] path = exchange.getRequestURI().getPath().replaceAll("/+$", "").split("/");
        if (!"GET".equals(exchange.getRequestMethod())) {
            send(exchange, 405, error("METHOD", exchange.getRequestMethod() + " is not served"));
        } else if (path.length == 3) {
            String query = query(exchange).getOrDefault("query", "").trim().toLowerCase();
            List<Map<String, Object>> found = new ArrayList<>();
            synchronized (places) {
                places.forEach((id, place) -> {
                    if (!query.isEmpty() && String.valueOf(place.get("address")).toLowerCase().contains(query)) found.add(withId(id, place));
                });
            }
            send(exchange, 200, gson.toJson(found));
        } else if (path.length == 4 && places.containsKey(path[3])) {
            send(exchange, 200, gson.toJson(withId(path[3], places.get(path[3]))));
        } else {
            send(exchange, 404, error("PLACE-NOT-FOUND", "No place " + (path.length >= 4 ? path[3] : "")));
        }
    }

    private void bookingsCall(HttpExchange exchange) throws IOException {
        String[] path = exchange.getRequestURI().getPath().replaceAll("/+$", "").split("/");
        String method = exchange.getRequestMethod();
        if (path.length == 3 && "GET".equals(method)) {
            Map<String, String> query = query(exchange);
            int page = Integer.parseInt(query.getOrDefault("page", "0"));
            int size = Integer.parseInt(query.getOrDefault("size", "10"));
            boolean active = Boolean.parseBoolean(query.getOrDefault("active", "false"));
            List<Map<String, Object>> all = new ArrayList<>();
            synchronized (bookings) {
                bookings.forEach((id, booking) -> {
                    if (ACTIVE.contains(String.valueOf(booking.get("status"))) == active) all.add(withId(id, booking));
                });
            }
            all.sort(Comparator.comparing((Map<String, Object> b) -> String.valueOf(b.getOrDefault("pickupTime", ""))).reversed());
            int from = Math.min(page * size, all.size());
            int to = Math.min(from + size, all.size());
            Map<String, Object> body = new LinkedHashMap<>();
            body.put("bookings", all.subList(from, to));
            body.put("hasMore", to < all.size());
            send(exchange, 200, gson.toJson(body));
            return;
        }
        Map<String, Object> booking = path.length >= 4 ? bookings.get(path[3]) : null;
        if (booking == null) {
            send(exchange, 404, error("BOOKING-NOT-FOUND", "No booking " + (path.length >= 4 ? path[3] : "")));
        } else if (path.length == 4 && "GET".equals(method)) {
            send(exchange, 200, gson.toJson(withId(path[3], booking)));
        } else if (path.length == 5 && "cancel".equals(path[4]) && "POST".equals(method)) {
            synchronized (bookings) {
                if (!CANCELLABLE.contains(String.valueOf(booking.get("status")))) {
                    send(exchange, 409, error("BOOKING-COMMAND-82", "The booking can no longer be cancelled"));
                    return;
                }
                booking = withId(path[3], booking);
                booking.put("status", "CUSTOMER_CANCELLED");
                bookings.put(path[3], booking);
            }
            send(exchange, 200, gson.toJson(booking));
        } else {
            send(exchange, 405, error("METHOD", method + " is not served"));
        }
    }

    private void favouritesCall(HttpExchange exchange) throws IOException {
        String[] path = exchange.getRequestURI().getPath().replaceAll("/+$", "").split("/");
        String method = exchange.getRequestMethod();
        if (path.length == 3 && "GET".equals(method)) {
            List<Map<String, Object>> all = new ArrayList<>();
            synchronized (favourites) {
                favourites.forEach((id, favourite) -> all.add(withId(id, favourite)));
            }
            send(exchange, 200, gson.toJson(all));
        } else if (path.length == 3 && "POST".equals(method)) {
            Map<String, Object> favourite = body(exchange);
            synchronized (favourites) {
                Object type = favourite.getOrDefault("type", "CUSTOM");
                // A passenger has one HOME and one WORK: a new one takes the place of the old.
                if (!"CUSTOM".equals(type)) favourites.values().removeIf(f -> type.equals(f.get("type")));
                if (favourites.size() >= FAVOURITE_LIMIT) {
                    send(exchange, 409, error("FAVOURITE-LIMIT", "No more than " + FAVOURITE_LIMIT + " favourites can be saved"));
                    return;
                }
                String id = UUID.randomUUID().toString();
                favourite.put("id", id);
                favourite.put("type", type);
                favourites.put(id, favourite);
            }
            send(exchange, 201, gson.toJson(favourite));
        } else if (path.length == 4 && ("PUT".equals(method) || "DELETE".equals(method))) {
            Map<String, Object> old = favourites.get(path[3]);
            if (old == null) {
                send(exchange, 404, error("FAVOURITE-NOT-FOUND", "No favourite " + path[3]));
            } else if ("DELETE".equals(method)) {
                favourites.remove(path[3]);
                send(exchange, 200, gson.toJson(withId(path[3], old)));
            } else {
                Map<String, Object> favourite = body(exchange);
                favourite.put("id", path[3]);
                favourite.putIfAbsent("type", old.get("type"));
                favourites.put(path[3], favourite);
                send(exchange, 200, gson.toJson(favourite));
            }
        } else {
            send(exchange, 405, error("METHOD", method + " is not served"));
        }
    }

    private static Map<String, Object> withId(String id, Map<String, Object> entry) {
        Map<String, Object> copy = new LinkedHashMap<>(entry);
        copy.putIfAbsent("id", id);
        return copy;
    }

    private Map<String, Object> body(HttpExchange exchange) throws IOException {
        try (InputStreamReader reader = new InputStreamReader(exchange.getRequestBody(), StandardCharsets.UTF_8)) {
            Map<String, Object> body = gson.fromJson(reader, new TypeToken<LinkedHashMap<String, Object>>() { }.getType());
            return body != null ? body : new LinkedHashMap<>();
        }
    }

    private static Map<String, String> query(HttpExchange exchange) {
        Map<String, String> query = new LinkedHashMap<>();
        String raw = exchange.getRequestURI().getRawQuery();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) query.put(pair.substring(0, eq), java.net.URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return query;
    }

    /** The address the app's setting passengerapp.api.url is pointed at. */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    private void get(HttpExchange exchange, Map<String, Object> state) throws IOException {
        if (!"GET".equals(exchange.getRequestMethod())) {
            send(exchange, 405, error("METHOD", exchange.getRequestMethod() + " is not served"));
        } else {
            send(exchange, 200, gson.toJson(state));
        }
    }

    private String error(String code, String message) {
        JsonObject body = new JsonObject();
        body.addProperty("code", code);
        body.addProperty("message", message);
        return body.toString();
    }

    private static void send(HttpExchange exchange, int status, String json) throws IOException {
        byte[] body = json.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    @Override
    public void close() {
        server.stop(0);
    }

    /** Runs the back end on the given port (default 8080) until stopped. */
    public static void main(String[] args) throws IOException {
        BackendServer backend = new BackendServer(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("back end at " + backend.url());
    }
}
