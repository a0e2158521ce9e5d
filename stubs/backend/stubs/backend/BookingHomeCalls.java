package stubs.backend;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static stubs.backend.BackendServer.send;

/**
 * STAND-IN (part of the back end's stand-in): what the booking home asks about its pickup point.
 * Dispatch's drivers and their positions ({@link #addDriver}), the operator's service areas
 * ({@link #addServiceArea}); answered from them:
 * <ul>
 *   <li>GET /v1/drivers?latitude=&amp;longitude=: the drivers within {@link #NEAR_KILOMETRES} of the point, nearest first
 *   ({id, currentPosition {latitude, longitude}});</li>
 *   <li>GET /v1/eta?latitude=&amp;longitude=: {minutes} for the nearest of them to reach the point at
 *   {@link #SPEED_KMH}, rounded up; 404 NO-DRIVERS when none is near;</li>
 *   <li>GET /v1/coverage?latitude=&amp;longitude=: {covered}: whether the point lies in a service area
 *   (everywhere, while the operator has set none).</li>
 * </ul>
 * A requested booking waits a short time (a driver is near its pickup: the minutes) or a long one
 * (the operator must confirm it): {@link #waitingTime}.
 */
public final class BookingHomeCalls {

    public static final double NEAR_KILOMETRES = 5;
    public static final double SPEED_KMH = 30;

    private final Gson gson = new Gson();
    private final Map<String, double[]> drivers = Collections.synchronizedMap(new LinkedHashMap<>());
    private final List<double[]> serviceAreas = Collections.synchronizedList(new ArrayList<>());

    void register(HttpServer server) {
        server.createContext("/v1/drivers", exchange -> answer(exchange, point -> gson.toJson(near(point))));
        server.createContext("/v1/eta", exchange -> answer(exchange, point -> {
            List<Map<String, Object>> near = near(point);
            if (near.isEmpty()) return null;
            return gson.toJson(Map.of("minutes", minutes((Double) near.get(0).get("distance"))));
        }));
        server.createContext("/v1/coverage", exchange -> answer(exchange, point -> gson.toJson(Map.of("covered", covered(point)))));
    }

    /** Dispatch's driver [id] is at the point (a second call moves it). */
    public BookingHomeCalls addDriver(String id, double latitude, double longitude) {
        drivers.put(id, new double[] {latitude, longitude});
        return this;
    }

    /** The operator serves the circle of [radiusKilometres] around the point. */
    public BookingHomeCalls addServiceArea(double latitude, double longitude, double radiusKilometres) {
        serviceAreas.add(new double[] {latitude, longitude, radiusKilometres});
        return this;
    }

    /** How long a booking picked up at [origin] {latitude, longitude} waits: {type short_, value minutes} or {type long_}. */
    Map<String, Object> waitingTime(JsonObject origin) {
        List<Map<String, Object>> near = near(new double[] {origin.get("latitude").getAsDouble(), origin.get("longitude").getAsDouble()});
        if (near.isEmpty()) return Map.of("type", "long_");
        return Map.of("type", "short_", "value", minutes((Double) near.get(0).get("distance")));
    }

    /** Whether a place {latitude, longitude} lies in a service area. */
    boolean covers(Map<String, Object> place) {
        return place == null || place.get("latitude") == null
                || covered(new double[] {((Number) place.get("latitude")).doubleValue(), ((Number) place.get("longitude")).doubleValue()});
    }

    private boolean covered(double[] point) {
        synchronized (serviceAreas) {
            return serviceAreas.isEmpty() || serviceAreas.stream().anyMatch(area -> kilometres(point[0], point[1], area[0], area[1]) <= area[2]);
        }
    }

    private List<Map<String, Object>> near(double[] point) {
        List<Map<String, Object>> near = new ArrayList<>();
        synchronized (drivers) {
            drivers.forEach((id, at) -> {
                double distance = kilometres(point[0], point[1], at[0], at[1]);
                if (distance <= NEAR_KILOMETRES) {
                    Map<String, Object> driver = new LinkedHashMap<>();
                    driver.put("id", id);
                    driver.put("currentPosition", Map.of("latitude", at[0], "longitude", at[1]));
                    driver.put("distance", distance);
                    near.add(driver);
                }
            });
        }
        near.sort((a, b) -> Double.compare((Double) a.get("distance"), (Double) b.get("distance")));
        return near;
    }

    private static int minutes(double kilometres) {
        return (int) Math.ceil(kilometres / SPEED_KMH * 60);
    }

    /** The great-circle distance between two points, in kilometres. */
    private static double kilometres(double latitude1, double longitude1, double latitude2, double longitude2) {
        double lat1 = Math.toRadians(latitude1), lat2 = Math.toRadians(latitude2);
        double dLat = lat2 - lat1, dLng = Math.toRadians(longitude2 - longitude1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(lat1) * Math.cos(lat2) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 6371 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    private interface Answer {
        /** The JSON answer for the point, or null for 404. */
        String at(double[] point);
    }

    /** GET with latitude and longitude in the query: 400 without them, 405 for other methods. */
    private void answer(HttpExchange exchange, Answer answer) throws IOException {
        if (!"GET".equals(exchange.getRequestMethod())) {
            send(exchange, 405, "{\"code\":\"METHOD\",\"message\":\"" + exchange.getRequestMethod() + " is not served\"}");
            return;
        }
        Map<String, String> query = new HashMap<>();
        String raw = exchange.getRequestURI().getRawQuery();
        if (raw != null) for (String pair : raw.split("&")) {
            String[] kv = pair.split("=", 2);
            if (kv.length == 2) query.put(kv[0], URLDecoder.decode(kv[1], StandardCharsets.UTF_8));
        }
        double[] point;
        try {
            point = new double[] {Double.parseDouble(query.get("latitude")), Double.parseDouble(query.get("longitude"))};
        } catch (NullPointerException | NumberFormatException e) {
            send(exchange, 400, "{\"code\":\"POINT\",\"message\":\"latitude and longitude are required\"}");
            return;
        }
        String json = answer.at(point);
        if (json == null) send(exchange, 404, "{\"code\":\"NO-DRIVERS\",\"message\":\"No driver near the point\"}");
        else send(exchange, 200, json);
    }
}
