package stubs.backend;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

/**
 * The tip for a ride under way: PUT /v1/bookings/{id} with the booking's body and its "tip"
 * ({amount or value, base: currency or percentage}) keeps that tip on a ride a driver has (on the
 * way, arrived, driving); the booking then carries it. Every other call on /v1/bookings/ goes on
 * to the bookings' own handler.
 */
final class RideTipCalls implements HttpHandler {
    private static final Set<String> WITH_DRIVER = Set.of("ENROUTE", "MADECONTACT", "ARRIVED", "DROPPINGOFF");
    private final Gson gson = new Gson();
    private final Map<String, Map<String, Object>> bookings;
    private final HttpHandler bookingsCall;

    RideTipCalls(Map<String, Map<String, Object>> bookings, HttpHandler bookingsCall) {
        this.bookings = bookings;
        this.bookingsCall = bookingsCall;
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        String[] path = exchange.getRequestURI().getPath().split("/");
        Map<String, Object> booking = path.length == 4 ? bookings.get(path[3]) : null;
        if (!"PUT".equals(exchange.getRequestMethod()) || booking == null || !WITH_DRIVER.contains(String.valueOf(booking.get("status")))) {
            bookingsCall.handle(exchange);
            return;
        }
        byte[] sent = exchange.getRequestBody().readAllBytes();
        JsonElement body = JsonParser.parseString(new String(sent, StandardCharsets.UTF_8));
        JsonElement tip = body.isJsonObject() ? body.getAsJsonObject().get("tip") : null;
        if (tip == null || !tip.isJsonObject()) {
            exchange.setStreams(new ByteArrayInputStream(sent), null);
            bookingsCall.handle(exchange);
            return;
        }
        JsonObject amount = tip.getAsJsonObject();
        String base = amount.has("base") ? amount.get("base").getAsString() : "";
        JsonElement value = amount.has("value") ? amount.get("value") : amount.get("amount");
        if (!Set.of("currency", "percentage").contains(base) || value == null || !(value.getAsDouble() > 0)) {
            BackendServer.send(exchange, 400, BackendServer.error("TIP", "tip.base (currency or percentage) and a value above 0 are required"));
            return;
        }
        Map<String, Object> kept = new LinkedHashMap<>();
        kept.put("value", value.getAsDouble());
        kept.put("base", base);
        Map<String, Object> changed;
        synchronized (bookings) {
            changed = new LinkedHashMap<>(bookings.get(path[3]));
            changed.put("tip", kept);
            bookings.put(path[3], changed);
        }
        Map<String, Object> answer = new LinkedHashMap<>(changed);
        answer.put("id", path[3]);
        BackendServer.send(exchange, 200, gson.toJson(answer));
    }
}
