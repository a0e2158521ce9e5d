// STAND-IN for the back end's Google Pay call (part of BackendServer's stand-in): no money moves.
package stubs.backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import java.io.IOException;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import static stubs.backend.BackendServer.body;
import static stubs.backend.BackendServer.error;
import static stubs.backend.BackendServer.send;

/**
 * POST /v1/payment-methods/google-pay {token}: takes the payment token that Google Pay's sheet gave
 * as a payment method and answers {id}; a delivery may then be paid with that id. 400
 * PAYMENT-TOKEN without a token (the sheet declined).
 */
public final class GooglePayCalls implements HttpHandler {

    private final DeliveryCalls deliveries;
    private final AtomicInteger count = new AtomicInteger();

    public GooglePayCalls(DeliveryCalls deliveries) {
        this.deliveries = deliveries;
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        if (!"POST".equals(exchange.getRequestMethod())) {
            send(exchange, 405, error("METHOD", exchange.getRequestMethod() + " " + exchange.getRequestURI().getPath() + " is not served"));
            return;
        }
        JsonObject body = body(exchange);
        JsonElement token = body.get("token");
        if (token == null || token.isJsonNull() || token.getAsString().isBlank()) {
            send(exchange, 400, error("PAYMENT-TOKEN", "No Google Pay payment token"));
            return;
        }
        String id = "gpay-" + count.incrementAndGet();
        deliveries.acceptPaymentMethod(id);
        send(exchange, 201, "{\"id\":\"" + id + "\"}");
    }
}
