// STAND-IN for the back end's payment-status calls (part of BackendServer's stand-in).
package stubs.backend;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Map;

import static stubs.backend.BackendServer.error;
import static stubs.backend.BackendServer.send;

/**
 * The payment status the back end holds per booking. A booking paid by a card that asks for
 * authorisation is placed with the status AUTHORISATION_REQUIRED (and an authorizationClientSecret
 * in the answer); the card's issuer then answers ({@link #answer}): AUTHORISED, REFUSED or FAILED.
 * A refused or failed payment cancels its booking.
 * <ul>
 *   <li>GET /v1/payment-status/{bookingId}: {bookingId, status} (NONE where no authorisation was
 *   asked; 404 BOOKING-NOT-FOUND for an unknown booking)</li>
 *   <li>GET /v1/payment-status/{bookingId}/authentication?clientSecret=: the issuer's authentication
 *   page for the booking's payment (403 PAYMENT-SECRET for another client secret)</li>
 * </ul>
 */
public final class PaymentCalls {

    private final Map<String, Map<String, Object>> bookings;

    PaymentCalls(HttpServer server, Map<String, Map<String, Object>> bookings) {
        this.bookings = bookings;
        server.createContext("/v1/payment-status", this::status);
    }

    /** The card issuer's answer to the authentication of a booking's payment: AUTHORISED, REFUSED or FAILED. */
    public void answer(String bookingId, String status) {
        Map<String, Object> booking = bookings.get(bookingId);
        booking.put("paymentStatus", status);
        if (!"AUTHORISED".equals(status)) booking.put("status", "CANCELLED");
    }

    private void status(HttpExchange exchange) throws IOException {
        String[] path = exchange.getRequestURI().getPath().replaceAll("/+$", "").split("/");
        Map<String, Object> booking = path.length >= 4 ? bookings.get(path[3]) : null;
        if (booking == null || !"GET".equals(exchange.getRequestMethod())) {
            send(exchange, 404, error("BOOKING-NOT-FOUND", "No such booking"));
        } else if (path.length == 4) {
            JsonObject answer = new JsonObject();
            answer.addProperty("bookingId", path[3]);
            answer.addProperty("status", String.valueOf(booking.getOrDefault("paymentStatus", "NONE")));
            send(exchange, 200, answer.toString());
        } else if (path.length == 5 && "authentication".equals(path[4])) {
            String query = String.valueOf(exchange.getRequestURI().getQuery());
            if (!query.contains("clientSecret=secret-" + path[3])) {
                send(exchange, 403, error("PAYMENT-SECRET", "Not this payment's client secret"));
                return;
            }
            byte[] page = ("<html><body><h1>Authorise the payment</h1><p>Booking " + path[3] + ": "
                    + booking.get("paymentStatus") + "</p></body></html>").getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "text/html");
            exchange.sendResponseHeaders(200, page.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(page);
            }
        } else {
            send(exchange, 404, error("NOT-FOUND", "No such call: " + exchange.getRequestURI()));
        }
    }
}
