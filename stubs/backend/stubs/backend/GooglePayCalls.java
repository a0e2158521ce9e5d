// STAND-IN for the back end's Google Pay payments (part of BackendServer's stand-in): no money moves.
package stubs.backend;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import static stubs.backend.BackendServer.body;
import static stubs.backend.BackendServer.error;
import static stubs.backend.BackendServer.send;

/**
 * A Google Pay payment token exchanged for a payment method that a booking request may name.
 * <ul>
 *   <li>POST /v1/payment-methods/google-pay {token}: 201 {id, type: GOOGLE_PAY}, a payment method kept
 *   beside the saved cards (so the booking's checks find it) but not listed with them; 403
 *   GOOGLE-PAY-OFF while the features don't turn {@code isGooglePayEnabled} on; 400 TOKEN without a
 *   token; 409 TOKEN-USED for a token exchanged before (each pays once)</li>
 * </ul>
 */
public final class GooglePayCalls {

    private final List<JsonObject> cards;
    private final Map<String, Object> features;
    private final Set<String> tokens = ConcurrentHashMap.newKeySet();

    GooglePayCalls(HttpServer server, List<JsonObject> cards, Map<String, Object> features) {
        this.cards = cards;
        this.features = features;
        server.createContext("/v1/payment-methods/google-pay", this::exchange);
    }

    /** The saved payment methods as GET /v1/payment-methods lists them: without those a Google Pay token gave. */
    static List<JsonObject> listed(List<JsonObject> cards) {
        List<JsonObject> listed = new ArrayList<>();
        for (JsonObject card : cards) if (!card.has("googlePayToken")) listed.add(card);
        return listed;
    }

    private void exchange(HttpExchange exchange) throws IOException {
        if (!"POST".equals(exchange.getRequestMethod())) {
            send(exchange, 405, error("METHOD", exchange.getRequestMethod() + " is not served"));
            return;
        }
        if (!Boolean.TRUE.equals(features.get("isGooglePayEnabled"))) {
            send(exchange, 403, error("GOOGLE-PAY-OFF", "Google Pay is not offered"));
            return;
        }
        JsonObject body = body(exchange);
        String token = body.has("token") && !body.get("token").isJsonNull() ? body.get("token").getAsString() : "";
        if (token.isBlank()) {
            send(exchange, 400, error("TOKEN", "A Google Pay payment token is required"));
            return;
        }
        if (!tokens.add(token)) {
            send(exchange, 409, error("TOKEN-USED", "The payment token was used before"));
            return;
        }
        JsonObject method = new JsonObject();
        method.addProperty("id", "gp-" + tokens.size());
        method.addProperty("type", "GOOGLE_PAY");
        method.addProperty("googlePayToken", token);
        cards.add(method);
        JsonObject answer = new JsonObject();
        answer.addProperty("id", method.get("id").getAsString());
        answer.addProperty("type", "GOOGLE_PAY");
        send(exchange, 201, answer.toString());
    }
}
