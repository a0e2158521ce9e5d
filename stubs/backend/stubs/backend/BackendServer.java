// STAND-IN for the app's REST back end, which can't be had here (see the class comment).
package stubs.backend;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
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
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * STAND-IN for the app's REST back end, which can't be had here: a small HTTP server on loopback
 * that keeps its state in memory and answers the calls the app makes.
 *
 * <ul>
 *   <li>GET /v1/config: the app settings (oldest supported app version, store link)</li>
 *   <li>GET /v1/features: the feature switches</li>
 *   <li>POST /v1/registration: registers the passenger's first and last name</li>
 *   <li>GET /v1/profile: the signed-in passenger's profile {personal, account}; PUT /v1/profile/names
 *   sets its first and last name and answers with the profile</li>
 *   <li>GET /v1/payment-methods: the saved cards; POST /v1/payment-methods saves a card (kept with
 *   its masked number only) and answers with its id; GET /v1/payment-methods/settings: what the
 *   account may do with cards</li>
 *   <li>GET /v1/tips/options: the tip choices [{amount: {type, value}}]; GET /v1/tips/default: the
 *   passenger's default tip (404 while none is set); PUT /v1/tips/default sets it</li>
 *   <li>GET /v1/coupons: the account's coupons; POST /v1/coupons {code} redeems a promo code the
 *   operators issued (see {@link #issueCoupon}) and answers with the coupons it added</li>
 *   <li>GET /v1/bookings?page=&amp;size=&amp;active=: the passenger's bookings, latest pickup first, a
 *   page at a time ({"bookings": [...], "hasMore"}), active=true those under way or to come, else
 *   the completed and cancelled ones; GET /v1/bookings/{id}: one booking; POST
 *   /v1/bookings/{id}/cancel: cancels a booking that no driver has picked up yet (else 409
 *   BOOKING-COMMAND-82); PUT /v1/bookings/{id} {pickupTime, origin, destination, waypoints}:
 *   changes a ride booked for later (see {@link PrebookingCalls#update})</li>
 *   <li>GET /v1/favourites: the saved places; POST /v1/favourites: saves one (a HOME or WORK one
 *   takes the place of the one before; past {@link #FAVOURITE_LIMIT} 409 FAVOURITE-LIMIT); PUT and
 *   DELETE /v1/favourites/{id}: renames or moves, or removes one</li>
 *   <li>GET /v1/places?query=: the known places whose address holds the text (none for a blank
 *   one); GET /v1/places/{id}: one place</li>
 *   <li>GET /v1/fleets: the fleets with their offers; POST /v1/fares {offerId, origin, destination,
 *   waypoints}: the offer's fare for the route, its tariff's base plus its rate per kilometre of the
 *   great-circle legs; POST /v1/bookings {offerId, origin, destination, …}: requests a booking, kept
 *   as NEW with that fare and the saved card its payment names, and answers {bookingId, requiresConfirmation}, after the checks of
 *   {@link BookingRules} (verification, payment, duplicate, confirmation, free drivers)</li>
 *   <li>/v1/pairing/...: Pair &amp; Pay (see {@link PairingCalls}); /v1/deliveries: delivery orders (see
 *   {@link DeliveryCalls})</li>
 * </ul>
 * The state starts empty (every version supported, every feature off, no bookings or favourites)
 * and is changed through {@link #config()}, {@link #features()}, {@link #bookings()} (dispatch: {@link #assignDriver}, {@link #advanceBooking}),
 * {@link #favourites()} and {@link #places()}, as the back end's operators (or the app's calls) would.
 */
public final class BackendServer implements AutoCloseable {

    private final HttpServer server;
    private final Gson gson = new Gson();
    private final Map<String, Object> config = new ConcurrentHashMap<>();
    private final Map<String, Object> features = new ConcurrentHashMap<>();
    private final Map<String, Object> registration = new ConcurrentHashMap<>();
    private final Map<String, Object> personal = new ConcurrentHashMap<>(Map.of("firstName", "", "lastName", "", "phoneNumber", "", "email", ""));
    private final Map<String, Object> account = new ConcurrentHashMap<>(Map.of("type", 1));
    private final List<JsonObject> tipOptions = new CopyOnWriteArrayList<>();
    private volatile JsonObject defaultTip;
    private final Map<String, JsonObject> promoCodes = new ConcurrentHashMap<>();
    private final List<JsonObject> coupons = new CopyOnWriteArrayList<>();
    private final List<JsonObject> cards = new CopyOnWriteArrayList<>();
    private final Map<String, Object> paymentSettings = new ConcurrentHashMap<>(Map.of("isPreauthorizationAvailable", true, "isPaymentMethodsAvailable", true));
    private final Map<String, Map<String, Object>> bookings = Collections.synchronizedMap(new LinkedHashMap<>());
    private final Map<String, Map<String, Object>> favourites = Collections.synchronizedMap(new LinkedHashMap<>());
    private final Map<String, Map<String, Object>> places = Collections.synchronizedMap(new LinkedHashMap<>());
    private final Map<String, Map<String, Object>> fleets = Collections.synchronizedMap(new LinkedHashMap<>());
    private final PairingCalls pairing = new PairingCalls(this);
    private final DeliveryCalls deliveries = new DeliveryCalls(features, cards);
    private final BookingRules bookingRules = new BookingRules(this);

    /** The profile's e-mail and communication-language calls (see {@link AccountCalls}). */
    private final AccountCalls accountCalls;
    private final PaymentCalls payments;
    private final DepartmentCalls departments;

    /** The business account's departments. */
    public DepartmentCalls departments() {
        return departments;
    }

    private QuestionsCalls questions;

    /** The questions the account asks before a booking (its custom fields). */
    public QuestionsCalls questions() {
        return questions;
    }

    /** The payment status per booking, and the card issuer's answers to its authorisation. */
    public PaymentCalls payments() {
        return payments;
    }

    /** How many favourites a passenger may save. */
    public static final int FAVOURITE_LIMIT = 10;

    /** The statuses in which the passenger may still cancel: no driver has arrived or picked up. */
    private static final Set<String> CANCELLABLE = Set.of("NEW", "ASSIGN", "FOLLOWON", "BOOKED", "ENROUTE");

    /** The statuses of a booking under way or to come; the others are over (completed or cancelled). */
    private static final Set<String> ACTIVE = Set.of("NEW", "ASSIGN", "FOLLOWON", "BOOKED", "ENROUTE", "MADECONTACT", "DROPPINGOFF", "ARRIVED");

    private final BookingHomeCalls homeCalls = new BookingHomeCalls();

    /** Dispatch's drivers and the operator's service areas, which the booking home asks about (drivers around, ETA, coverage). */
    public BookingHomeCalls homeCalls() {
        return homeCalls;
    }

    public BackendServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/v1/config", exchange -> get(exchange, config));
        server.createContext("/v1/features", exchange -> get(exchange, features));
        server.createContext("/v1/registration", this::register);
        server.createContext("/v1/profile", this::profile);
        server.createContext("/v1/payment-methods", this::paymentMethods);
        server.createContext("/v1/tips", this::tips);
        server.createContext("/v1/coupons", this::coupons);
        server.createContext("/v1/bookings", this::bookingsCall);
        server.createContext("/v1/bookings/", new RideTipCalls(bookings, this::bookingsCall));
        server.createContext("/v1/favourites", this::favouritesCall);
        server.createContext("/v1/places", this::placesCall);
        server.createContext("/v1/fleets", this::fleetsCall);
        server.createContext("/v1/fares", this::faresCall);
        homeCalls.register(server);
        server.createContext("/v1/pairing", pairing);
        server.createContext("/v1/deliveries", deliveries);
        accountCalls = new AccountCalls(server, personal, account);
        payments = new PaymentCalls(server, bookings);
        departments = new DepartmentCalls(server, account);
        new AfterRideCalls(server, bookings);
        new GooglePayCalls(server, cards, features);
        questions = new QuestionsCalls(server);
        server.createContext("/", exchange -> send(exchange, 404, error("NOT-FOUND", "No such call: " + exchange.getRequestURI())));
        server.start();
    }

    /** The settings that GET /v1/config answers with, keyed as in its JSON (minimumVersion, storeUrl). */
    public Map<String, Object> config() {
        return config;
    }

    /** The delivery orders placed, and how many may be open. */
    public DeliveryCalls deliveries() {
        return deliveries;
    }

    /** Pair & Pay: the taxis to pair with, the pairings and their codes. */
    public PairingCalls pairing() {
        return pairing;
    }

    /** The switches that GET /v1/features answers with, keyed as in its JSON (isDeliveryEnabled …). */
    public Map<String, Object> features() {
        return features;
    }

    /** The passenger's registered names, keyed as in POST /v1/registration's JSON (firstName, lastName). */
    public Map<String, Object> registration() {
        return registration;
    }

    /** The passenger's personal details, keyed as in GET /v1/profile (firstName, lastName, phoneNumber, email, locale). */
    public Map<String, Object> personal() {
        return personal;
    }

    /** The passenger's account, keyed as in GET /v1/profile (type: 1 personal, 2 and 3 business; accountName …). */
    public Map<String, Object> account() {
        return account;
    }

    /** The language tags the back end writes to passengers in (GET /v1/profile/languages); en, de and fr to start. */
    public List<String> languages() {
        return accountCalls.languages;
    }

    /** The verification messages sent, each {email, language}. */
    public List<JsonObject> verificationsSent() {
        return accountCalls.verificationsSent;
    }

    /** The push token the app registered last (PUT /v1/push-token), null before any. */
    public String pushToken() {
        return accountCalls.pushToken;
    }

    /** Sets whether the passenger's address is verified, as following the message's link does. */
    public void setEmailVerified(boolean verified) {
        accountCalls.emailVerified = verified;
    }

    /** The saved cards as GET /v1/payment-methods gives them (id, hash, type, expirationMonth …). */
    public List<JsonObject> cards() {
        return cards;
    }

    /** What GET /v1/payment-methods/settings answers (isPreauthorizationAvailable, isPaymentMethodsAvailable). */
    public Map<String, Object> paymentSettings() {
        return paymentSettings;
    }

    /** The tip choices GET /v1/tips/options gives, each {"amount": {"type": "CURRENCY" or "PERCENTAGE", "value": n}}. */
    public List<JsonObject> tipOptions() {
        return tipOptions;
    }

    /** Adds a tip choice of the given type (CURRENCY or PERCENTAGE) and value. */
    public BackendServer addTipOption(String type, double value) {
        tipOptions.add(tip(type, value));
        return this;
    }

    /** The passenger's default tip, null while none is set. */
    public JsonObject defaultTip() {
        return defaultTip;
    }

    public void setDefaultTip(String type, double value) {
        defaultTip = tip(type, value);
    }

    private static JsonObject tip(String type, double value) {
        JsonObject amount = new JsonObject();
        amount.addProperty("type", type);
        amount.addProperty("value", value);
        JsonObject tip = new JsonObject();
        tip.add("amount", amount);
        return tip;
    }

    /**
     * Issues a promo code: redeeming it adds a coupon with this discount (base "currency" or
     * "percentage") until the expiration date (ISO-8601, with zone).
     */
    public void issueCoupon(String code, String displayName, String base, double value, String expirationDate) {
        JsonObject discount = new JsonObject();
        discount.addProperty("base", base);
        discount.addProperty("value", value);
        JsonObject coupon = new JsonObject();
        coupon.addProperty("code", code);
        coupon.addProperty("displayName", displayName);
        coupon.add("discount", discount);
        coupon.addProperty("expirationDate", expirationDate);
        promoCodes.put(code.toUpperCase(java.util.Locale.ROOT), coupon);
    }

    /** The coupons on the account, as GET /v1/coupons gives them. */
    public List<JsonObject> coupons() {
        return coupons;
    }

    /**
     * The passenger's bookings by id, each keyed as in its JSON (id, status, pickupTime as ISO-8601,
     * origin/destination {address, latitude, longitude}, waypoints, driver {name}, vehicle, pricing
     * {price, totalPrice}, payment …). A booking put without an id gets its key as id when served.
     */
    public Map<String, Map<String, Object>> bookings() {
        return bookings;
    }

    /** The steps dispatch moves a booking through once it has a driver. */
    private static final List<String> RIDE_STEPS = List.of("ENROUTE", "ARRIVED", "DROPPINGOFF", "COMPLETED");

    /**
     * Dispatch gives a booking still waiting for a driver (NEW, ASSIGN, FOLLOWON, BOOKED) its
     * driver and vehicle: the booking becomes ENROUTE, the driver on the way to the pickup. False
     * when there is no such booking or it is no longer waiting.
     */
    public boolean assignDriver(String bookingId, String driverName, String make, String model, String colour, String plate) {
        synchronized (bookings) {
            Map<String, Object> booking = bookings.get(bookingId);
            if (booking == null || !Set.of("NEW", "ASSIGN", "FOLLOWON", "BOOKED").contains(String.valueOf(booking.get("status")))) return false;
            booking = withId(bookingId, booking);
            booking.put("driver", Map.of("ref", "driver-" + (driverName.hashCode() & 0xffff), "name", driverName));
            booking.put("vehicle", Map.of("make", make, "model", model, "colour", colour, "plate", plate));
            booking.put("status", "ENROUTE");
            booking.remove("waitingTime");
            bookings.put(bookingId, booking);
            return true;
        }
    }

    /**
     * Dispatch moves a booking with a driver on to its next step (ENROUTE, ARRIVED, DROPPINGOFF,
     * COMPLETED) and returns its new status; null when there is no such booking, it has no driver
     * yet or it is over.
     */
    public String advanceBooking(String bookingId) {
        synchronized (bookings) {
            Map<String, Object> booking = bookings.get(bookingId);
            if (booking == null) return null;
            int step = RIDE_STEPS.indexOf(String.valueOf(booking.get("status")));
            if (step < 0 || step == RIDE_STEPS.size() - 1) return null;
            booking = withId(bookingId, booking);
            booking.put("status", RIDE_STEPS.get(step + 1));
            bookings.put(bookingId, booking);
            return RIDE_STEPS.get(step + 1);
        }
    }

    /** The passenger's favourites by id, keyed as in their JSON (id, name, address, latitude, longitude, type). */
    public Map<String, Map<String, Object>> favourites() {
        return favourites;
    }

    /** The places the address search knows by id, keyed as in their JSON (id, address, latitude, longitude, types). */
    public Map<String, Map<String, Object>> places() {
        return places;
    }

    /** The fleets by id, each {name, type (2 a partner fleet), offers: [{id, name, seats, vehicleType, baseFare, perKilometre}]}. */
    public Map<String, Map<String, Object>> fleets() {
        return fleets;
    }

    /** Adds an offer to the fleet (made when new), priced at baseFare plus perKilometre for each kilometre of the route. */
    @SuppressWarnings("unchecked")
    public BackendServer addOffer(String fleetId, String fleetName, String offerId, String offerName, int seats, double baseFare, double perKilometre) {
        Map<String, Object> fleet = fleets.computeIfAbsent(fleetId, id -> new LinkedHashMap<>(Map.of("name", fleetName, "type", 1, "offers", new CopyOnWriteArrayList<>())));
        Map<String, Object> offer = new LinkedHashMap<>();
        offer.put("id", offerId);
        offer.put("name", offerName);
        offer.put("seats", seats);
        offer.put("baseFare", baseFare);
        offer.put("perKilometre", perKilometre);
        ((List<Map<String, Object>>) fleet.get("offers")).add(offer);
        return this;
    }

    /** The fleets as the app reads them: {id, name, type, offers: [{id, name, fleetId, properties {seats, vehicleType}}]}; tariffs stay here. */
    @SuppressWarnings("unchecked")
    private void fleetsCall(HttpExchange exchange) throws IOException {
        if (!"GET".equals(exchange.getRequestMethod())) {
            send(exchange, 405, error("METHOD", exchange.getRequestMethod() + " is not served"));
            return;
        }
        List<Map<String, Object>> all = new ArrayList<>();
        synchronized (fleets) {
            fleets.forEach((id, fleet) -> {
                List<Map<String, Object>> offers = new ArrayList<>();
                for (Map<String, Object> offer : (List<Map<String, Object>>) fleet.get("offers")) {
                    Map<String, Object> properties = new LinkedHashMap<>();
                    properties.put("seats", offer.get("seats"));
                    if (offer.containsKey("vehicleType")) properties.put("vehicleType", offer.get("vehicleType"));
                    offers.add(new LinkedHashMap<>(Map.of("id", offer.get("id"), "name", offer.get("name"), "fleetId", id, "properties", properties)));
                }
                all.add(new LinkedHashMap<>(Map.of("id", id, "name", fleet.get("name"), "type", fleet.getOrDefault("type", 1), "offers", offers)));
            });
        }
        send(exchange, 200, gson.toJson(all));
    }

    /** Answers the fare of the body's offer for its route: {type: FIXED, price}. */
    private void faresCall(HttpExchange exchange) throws IOException {
        if (!"POST".equals(exchange.getRequestMethod())) {
            send(exchange, 405, error("METHOD", exchange.getRequestMethod() + " is not served"));
            return;
        }
        JsonObject body = body(exchange);
        Double price = fare(body);
        if (price == null) {
            send(exchange, 400, error("FARE", "A known offerId and an origin and destination with coordinates are required"));
        } else {
            JsonObject fare = new JsonObject();
            fare.addProperty("type", "FIXED");
            fare.addProperty("price", price);
            send(exchange, 200, fare.toString());
        }
    }

    /** The tariff of the body's offer applied to its route (origin, waypoints, destination), to the cent; null when either is unknown. */
    @SuppressWarnings("unchecked")
    private Double fare(JsonObject body) {
        String offerId = body.has("offerId") && !body.get("offerId").isJsonNull() ? body.get("offerId").getAsString() : null;
        Map<String, Object> offer = null;
        synchronized (fleets) {
            for (Map<String, Object> fleet : fleets.values()) {
                for (Map<String, Object> candidate : (List<Map<String, Object>>) fleet.get("offers")) {
                    if (candidate.get("id").equals(offerId)) offer = candidate;
                }
            }
        }
        List<JsonObject> stops = new ArrayList<>();
        stops.add(body.has("origin") && body.get("origin").isJsonObject() ? body.getAsJsonObject("origin") : null);
        if (body.has("waypoints") && body.get("waypoints").isJsonArray()) body.getAsJsonArray("waypoints").forEach(w -> stops.add(w.getAsJsonObject()));
        stops.add(body.has("destination") && body.get("destination").isJsonObject() ? body.getAsJsonObject("destination") : null);
        if (offer == null || stops.stream().anyMatch(stop -> stop == null || !stop.has("latitude") || !stop.has("longitude"))) return null;
        double kilometres = 0;
        for (int i = 1; i < stops.size(); i++) kilometres += kilometres(stops.get(i - 1), stops.get(i));
        double price = ((Number) offer.get("baseFare")).doubleValue() + ((Number) offer.get("perKilometre")).doubleValue() * kilometres;
        return Math.round(price * 100) / 100.0;
    }

    /** The great-circle distance between two {latitude, longitude} points, in kilometres. */
    private static double kilometres(JsonObject from, JsonObject to) {
        double lat1 = Math.toRadians(from.get("latitude").getAsDouble()), lat2 = Math.toRadians(to.get("latitude").getAsDouble());
        double dLat = lat2 - lat1, dLng = Math.toRadians(to.get("longitude").getAsDouble() - from.get("longitude").getAsDouble());
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(lat1) * Math.cos(lat2) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 6371.0 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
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
        if (path.length == 3 && "POST".equals(method)) {
            requestBooking(exchange);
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
        } else if (path.length == 4 && "PUT".equals(method)) {
            Map<String, Object> changes = gson.fromJson(body(exchange), new TypeToken<LinkedHashMap<String, Object>>() { }.getType());
            String refused = PrebookingCalls.update(path[3], changes, bookings, homeCalls, fleets);
            if (refused != null) send(exchange, 409, error(refused, PrebookingCalls.message(refused)));
            else send(exchange, 200, gson.toJson(withId(path[3], bookings.get(path[3]))));
        } else {
            send(exchange, 405, error("METHOD", method + " is not served"));
        }
    }

    /**
     * Requests a booking of the body's offer on its route: kept as NEW, picked up now (or at its
     * pickupTime, booked for later: see {@link PrebookingCalls}), priced by the offer's tariff, with
     * the offer as GET /v1/fleets gives it; unknown offer or route: 400.
     */
    @SuppressWarnings("unchecked")
    private void requestBooking(HttpExchange exchange) throws IOException {
        JsonObject body = body(exchange);
        Double price = fare(body);
        if (price == null) {
            send(exchange, 400, error("BOOKING-VALIDATION", "A known offerId and an origin and destination with coordinates are required"));
            return;
        }
        Map<String, Object> booking = gson.fromJson(body, new TypeToken<LinkedHashMap<String, Object>>() { }.getType());
        String refused = PrebookingCalls.refusal(booking, null, bookings);
        if (refused != null) {
            send(exchange, 409, error(refused, PrebookingCalls.message(refused)));
            return;
        }
        String offerId = String.valueOf(booking.remove("offerId"));
        synchronized (fleets) {
            fleets.forEach((fleetId, fleet) -> ((List<Map<String, Object>>) fleet.get("offers")).forEach(offer -> {
                if (offer.get("id").equals(offerId)) {
                    booking.put("offer", Map.of("id", offerId, "name", offer.get("name"), "fleetId", fleetId, "properties", Map.of("seats", offer.get("seats"))));
                }
            }));
        }
        BookingRules.Answer checked = bookingRules.check(body, price, String.valueOf(((Map<String, Object>) booking.get("offer")).get("fleetId")));
        if (checked.status >= 400) {
            send(exchange, checked.status, error(checked.code, checked.message));
            return;
        }
        Map<String, Object> answer = new LinkedHashMap<>();
        if ("CONFIRM".equals(checked.code)) {
            // Nothing is kept until the passenger confirms by sending the request again.
            answer.put("bookingId", "unconfirmed");
            answer.put("requiresConfirmation", true);
            send(exchange, 200, gson.toJson(answer));
            return;
        }
        String id = UUID.randomUUID().toString();
        booking.put("id", id);
        booking.put("status", "NEW");
        booking.put("createdAt", java.time.OffsetDateTime.now().withNano(0).toString());
        booking.putIfAbsent("pickupTime", java.time.OffsetDateTime.now().withNano(0).toString());
        PrebookingCalls.schedule(booking);
        booking.put("pricing", Map.of("price", price, "totalPrice", price));
        booking.put("waitingTime", homeCalls.waitingTime(body.getAsJsonObject("origin")));
        ((Map<String, Object>) booking.get("payment")).put("paymentMethod", BookingRules.paymentMethod(bookingRules.card(body)));
        answer.put("bookingId", id);
        answer.put("requiresConfirmation", false);
        if (bookingRules.needsAuthorisation(body)) {
            booking.put("paymentStatus", "AUTHORISATION_REQUIRED");
            answer.put("authorizationClientSecret", "secret-" + id);
        }
        bookings.put(id, booking);
        send(exchange, checked.status, gson.toJson(answer));
    }

    /** Whether a booking in this status is under way or to come. */
    static boolean isActive(String status) {
        return ACTIVE.contains(status);
    }

    /**
     * Sets how many of the fleet's drivers are free (any number until set): with none, a booking
     * request is refused with NO-DRIVERS, or queued (202) where the fleet queues.
     */
    public void setFreeDrivers(String fleetId, int count, boolean queues) {
        bookingRules.setFreeDrivers(fleetId, count, queues);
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
            Map<String, Object> favourite = fields(exchange);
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
                Map<String, Object> favourite = fields(exchange);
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

    private Map<String, Object> fields(HttpExchange exchange) throws IOException {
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

    /** Registers both names, trimmed; a name missing or blank is refused and nothing is kept. */
    private void register(HttpExchange exchange) throws IOException {
        if (!"POST".equals(exchange.getRequestMethod())) {
            send(exchange, 405, error("METHOD", exchange.getRequestMethod() + " is not served"));
            return;
        }
        JsonObject body;
        try (InputStreamReader in = new InputStreamReader(exchange.getRequestBody(), StandardCharsets.UTF_8)) {
            body = gson.fromJson(in, JsonObject.class);
        } catch (JsonParseException e) {
            body = null;
        }
        String firstName = name(body, "firstName");
        String lastName = name(body, "lastName");
        if (firstName.isEmpty() || lastName.isEmpty()) {
            send(exchange, 400, error("INVALID-NAME", "A first and a last name are required"));
        } else {
            registration.put("firstName", firstName);
            registration.put("lastName", lastName);
            send(exchange, 200, gson.toJson(registration));
        }
    }

    private static String name(JsonObject body, String key) {
        JsonElement value = body == null ? null : body.get(key);
        return value == null || !value.isJsonPrimitive() ? "" : value.getAsString().trim();
    }

    private void profile(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        if (path.equals("/v1/profile/names") && "PUT".equals(exchange.getRequestMethod())) {
            JsonObject names = body(exchange);
            if (!names.has("firstName") || !names.has("lastName")) {
                send(exchange, 400, error("NAMES", "firstName and lastName are required"));
                return;
            }
            personal.put("firstName", names.get("firstName").getAsString());
            personal.put("lastName", names.get("lastName").getAsString());
        } else if (!path.equals("/v1/profile") || !"GET".equals(exchange.getRequestMethod())) {
            send(exchange, 405, error("METHOD", exchange.getRequestMethod() + " " + path + " is not served"));
            return;
        }
        send(exchange, 200, gson.toJson(Map.of("personal", personal, "account", account)));
    }

    private void paymentMethods(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String method = exchange.getRequestMethod();
        if (path.equals("/v1/payment-methods/settings") && "GET".equals(method)) {
            send(exchange, 200, gson.toJson(paymentSettings));
        } else if (path.equals("/v1/payment-methods") && "GET".equals(method)) {
            send(exchange, 200, gson.toJson(GooglePayCalls.listed(cards)));
        } else if (path.equals("/v1/payment-methods") && "POST".equals(method)) {
            JsonObject card = body(exchange);
            String number = card.has("cardNumber") ? card.get("cardNumber").getAsString() : "";
            if (number.length() < 12 || !card.has("expirationMonth") || !card.has("expirationYear")) {
                send(exchange, 400, error("CARD", "cardNumber, expirationMonth and expirationYear are required"));
                return;
            }
            card.remove("cardNumber");
            card.remove("cvc");
            card.addProperty("id", "pm-" + (cards.size() + 1));
            card.addProperty("hash", "**** " + number.substring(number.length() - 4));
            cards.add(card);
            send(exchange, 201, card.toString());
        } else {
            send(exchange, 405, error("METHOD", method + " " + path + " is not served"));
        }
    }

    private void tips(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String method = exchange.getRequestMethod();
        if (path.equals("/v1/tips/options") && "GET".equals(method)) {
            send(exchange, 200, gson.toJson(tipOptions));
        } else if (path.equals("/v1/tips/default") && "GET".equals(method)) {
            JsonObject tip = defaultTip;
            if (tip == null) send(exchange, 404, error("NO-TIP", "No default tip is set"));
            else send(exchange, 200, tip.toString());
        } else if (path.equals("/v1/tips/default") && "PUT".equals(method)) {
            JsonObject amount = body(exchange).getAsJsonObject("amount");
            String type = amount == null || !amount.has("type") ? "" : amount.get("type").getAsString();
            if (!(type.equals("CURRENCY") || type.equals("PERCENTAGE")) || !amount.has("value") || amount.get("value").getAsDouble() < 0) {
                send(exchange, 400, error("TIP", "amount.type (CURRENCY or PERCENTAGE) and a value of 0 or more are required"));
                return;
            }
            defaultTip = tip(type, amount.get("value").getAsDouble());
            send(exchange, 200, defaultTip.toString());
        } else {
            send(exchange, 405, error("METHOD", method + " " + path + " is not served"));
        }
    }

    private void coupons(HttpExchange exchange) throws IOException {
        String method = exchange.getRequestMethod();
        if (!exchange.getRequestURI().getPath().equals("/v1/coupons")) {
            send(exchange, 404, error("NOT-FOUND", "No such call: " + exchange.getRequestURI()));
        } else if ("GET".equals(method)) {
            send(exchange, 200, gson.toJson(coupons));
        } else if ("POST".equals(method)) {
            JsonObject body = body(exchange);
            String code = body.has("code") ? body.get("code").getAsString().trim().toUpperCase(java.util.Locale.ROOT) : "";
            JsonObject issued = promoCodes.get(code);
            if (issued == null) {
                send(exchange, 404, error("COUPON-SERVICE-01", "No such promo code"));
            } else if (java.time.ZonedDateTime.parse(issued.get("expirationDate").getAsString()).isBefore(java.time.ZonedDateTime.now())) {
                send(exchange, 409, error("COUPON-SERVICE-02", "The promo code has expired"));
            } else if (coupons.stream().anyMatch(c -> c.get("code").getAsString().equalsIgnoreCase(code))) {
                send(exchange, 409, error("COUPON-SERVICE-03", "The promo code was already used"));
            } else {
                JsonObject coupon = issued.deepCopy();
                coupon.addProperty("id", "coupon-" + (coupons.size() + 1));
                coupon.addProperty("startDate", java.time.ZonedDateTime.now().toString());
                coupons.add(coupon);
                send(exchange, 201, gson.toJson(List.of(coupon)));
            }
        } else {
            send(exchange, 405, error("METHOD", method + " is not served"));
        }
    }

    /** The request's JSON body, an empty object when it has none (the calls beside this server share it). */
    static JsonObject body(HttpExchange exchange) throws IOException {
        String json = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        JsonObject body = new Gson().fromJson(json, JsonObject.class);
        return body == null ? new JsonObject() : body;
    }

    static String error(String code, String message) {
        JsonObject body = new JsonObject();
        body.addProperty("code", code);
        body.addProperty("message", message);
        return body.toString();
    }

    static void send(HttpExchange exchange, int status, String json) throws IOException {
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
