// STAND-IN for the back end's booking questions (custom fields) of an account (part of BackendServer's stand-in).
package stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import static stubs.backend.BackendServer.error;
import static stubs.backend.BackendServer.send;

/**
 * The questions the account's configuration asks before a ride is booked (its custom fields: a
 * cost centre, a reference …). The booking request carries the answers as {@code bookingQuestions}
 * ({question id: answer}), which the booking keeps.
 * <ul>
 *   <li>GET /v1/custom-fields: {fields: [{id, label, required}]}, in the order {@link #ask} added
 *   them; none while the account asks nothing</li>
 * </ul>
 */
public final class QuestionsCalls {

    private final List<JsonObject> fields = new CopyOnWriteArrayList<>();

    QuestionsCalls(HttpServer server) {
        server.createContext("/v1/custom-fields", this::list);
    }

    /** Makes the account's configuration ask this question before each booking; a required one must be answered. */
    public void ask(String id, String label, boolean required) {
        JsonObject field = new JsonObject();
        field.addProperty("id", id);
        field.addProperty("label", label);
        field.addProperty("required", required);
        fields.add(field);
    }

    private void list(HttpExchange exchange) throws IOException {
        if (!"GET".equals(exchange.getRequestMethod())) {
            send(exchange, 405, error("METHOD", exchange.getRequestMethod() + " is not served"));
            return;
        }
        JsonArray list = new JsonArray();
        fields.forEach(list::add);
        JsonObject answer = new JsonObject();
        answer.add("fields", list);
        send(exchange, 200, answer.toString());
    }
}
