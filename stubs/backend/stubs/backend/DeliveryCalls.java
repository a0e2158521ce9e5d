// STAND-IN for the back end's delivery calls (part of BackendServer's stand-in).
package stubs.backend;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import java.io.IOException;
import java.time.ZonedDateTime;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static stubs.backend.BackendServer.body;
import static stubs.backend.BackendServer.error;
import static stubs.backend.BackendServer.send;

/**
 * The back end's delivery orders.
 *
 * <ul>
 *   <li>POST /v1/deliveries {pickup, destination (each {description, latitude, longitude}), orderId,
 *   name, offerId, paymentMethodId, pickupTime (ISO, none for as soon as possible)}: places a
 *   delivery, kept as NEW, and answers {deliveryId, status}. Refused: 403 DELIVERY-DISABLED while the
 *   features switch delivery off; 400 DELIVERY-VALIDATION without both addresses, the recipient's
 *   name or the offer; 402 DELIVERY-PAYMENT with a payment method the passenger hasn't saved; 422
 *   DELIVERY-DATE for a pickup time in the past; 409 DELIVERY-COUNT past {@link #maxOpenDeliveries}
 *   open deliveries</li>
 *   <li>GET /v1/deliveries: the deliveries placed</li>
 * </ul>
 */
public final class DeliveryCalls implements HttpHandler {

    private final Gson gson = new Gson();
    private final Map<String, Object> features;
    private final List<JsonObject> cards;
    private final List<Map<String, Object>> deliveries = Collections.synchronizedList(new ArrayList<>());
    /** How many deliveries a passenger may have open at once. */
    public volatile int maxOpenDeliveries = 3;

    /** Reads the switches (isDeliveryEnabled) and the saved cards of the back end. */
    public DeliveryCalls(Map<String, Object> features, List<JsonObject> cards) {
        this.features = features;
        this.cards = cards;
    }

    /** The deliveries placed, oldest first. */
    public List<Map<String, Object>> deliveries() {
        return deliveries;
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String method = exchange.getRequestMethod();
        if (!path.equals("/v1/deliveries")) {
            send(exchange, 404, error("NOT-FOUND", "No such call: " + path));
        } else if ("GET".equals(method)) {
            send(exchange, 200, gson.toJson(deliveries));
        } else if ("POST".equals(method)) {
            place(exchange);
        } else {
            send(exchange, 405, error("METHOD", method + " " + path + " is not served"));
        }
    }

    private void place(HttpExchange exchange) throws IOException {
        JsonObject body = body(exchange);
        if (!Boolean.TRUE.equals(features.get("isDeliveryEnabled"))) {
            send(exchange, 403, error("DELIVERY-DISABLED", "Delivery is switched off"));
            return;
        }
        String name = text(body, "name");
        if (!body.has("pickup") || !body.has("destination") || name.isBlank() || text(body, "offerId").isBlank()) {
            send(exchange, 400, error("DELIVERY-VALIDATION", "Pickup, destination, the recipient's name and an offer are required"));
            return;
        }
        String paymentMethodId = text(body, "paymentMethodId");
        if (cards.stream().noneMatch(card -> card.get("id").getAsString().equals(paymentMethodId))) {
            send(exchange, 402, error("DELIVERY-PAYMENT", "No such payment method"));
            return;
        }
        String pickupTime = text(body, "pickupTime");
        if (!pickupTime.isEmpty()) {
            try {
                if (ZonedDateTime.parse(pickupTime).isBefore(ZonedDateTime.now())) {
                    send(exchange, 422, error("DELIVERY-DATE", "The pickup time has passed"));
                    return;
                }
            } catch (DateTimeParseException e) {
                send(exchange, 422, error("DELIVERY-DATE", "The pickup time is not a date"));
                return;
            }
        }
        long open = deliveries.stream().filter(d -> "NEW".equals(d.get("status"))).count();
        if (open >= maxOpenDeliveries) {
            send(exchange, 409, error("DELIVERY-COUNT", "Too many open deliveries"));
            return;
        }
        Map<String, Object> delivery = new LinkedHashMap<>();
        delivery.put("deliveryId", "delivery-" + (deliveries.size() + 1));
        delivery.put("status", "NEW");
        delivery.put("pickup", gson.fromJson(body.get("pickup"), Map.class));
        delivery.put("destination", gson.fromJson(body.get("destination"), Map.class));
        delivery.put("orderId", text(body, "orderId"));
        delivery.put("name", name);
        delivery.put("offerId", text(body, "offerId"));
        delivery.put("paymentMethodId", paymentMethodId);
        delivery.put("pickupTime", pickupTime.isEmpty() ? null : pickupTime);
        deliveries.add(delivery);
        send(exchange, 201, gson.toJson(Map.of("deliveryId", delivery.get("deliveryId"), "status", "NEW")));
    }

    private static String text(JsonObject body, String key) {
        JsonElement value = body.get(key);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }
}
