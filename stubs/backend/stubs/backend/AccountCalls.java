// STAND-IN for the app's REST back end: the profile's e-mail and communication-language calls.
package stubs.backend;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.regex.Pattern;

import static stubs.backend.BackendServer.body;
import static stubs.backend.BackendServer.error;
import static stubs.backend.BackendServer.send;

/**
 * The account calls of the back end's stand-in, on the passenger's personal details that
 * {@link BackendServer#personal()} holds:
 * <ul>
 *   <li>GET /v1/profile/languages: the language tags the back end writes to passengers in;
 *   PUT /v1/profile/language {language}: sets the passenger's one (400 LANGUAGE for one not
 *   offered) and answers with the profile</li>
 *   <li>GET /v1/profile/email: {email, verified}; PUT /v1/profile/email {email}: sets the address
 *   (400 EMAIL unless it looks like one), which is then not verified, and answers with the profile;
 *   POST /v1/profile/email/verification {language}: sends the verification message (409
 *   EMAIL-VERIFIED when there is nothing to verify)</li>
 *   <li>PUT /v1/push-token {token}: registers the device's push token</li>
 * </ul>
 */
final class AccountCalls {

    private static final Pattern EMAIL = Pattern.compile("[^@\\s]+@[^@\\s]+\\.[^@\\s]+");

    private final Gson gson = new Gson();
    private final Map<String, Object> personal;
    private final Map<String, Object> account;
    final List<String> languages = new CopyOnWriteArrayList<>(List.of("en", "de", "fr"));
    final List<JsonObject> verificationsSent = new CopyOnWriteArrayList<>();
    volatile boolean emailVerified;
    volatile String pushToken;

    AccountCalls(HttpServer server, Map<String, Object> personal, Map<String, Object> account) {
        this.personal = personal;
        this.account = account;
        server.createContext("/v1/profile/languages", this::languagesCall);
        server.createContext("/v1/profile/language", this::languageCall);
        server.createContext("/v1/profile/email", this::emailCall);
        server.createContext("/v1/push-token", this::pushTokenCall);
    }

    private void languagesCall(HttpExchange exchange) throws IOException {
        if (!"GET".equals(exchange.getRequestMethod())) notServed(exchange);
        else send(exchange, 200, gson.toJson(languages));
    }

    private void languageCall(HttpExchange exchange) throws IOException {
        if (!"PUT".equals(exchange.getRequestMethod())) {
            notServed(exchange);
            return;
        }
        String language = text(body(exchange), "language");
        if (!languages.contains(language)) {
            send(exchange, 400, error("LANGUAGE", "The language must be one of " + languages));
            return;
        }
        personal.put("locale", language);
        sendProfile(exchange);
    }

    private void emailCall(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String method = exchange.getRequestMethod();
        if (path.equals("/v1/profile/email") && "GET".equals(method)) {
            send(exchange, 200, gson.toJson(Map.of("email", personal.getOrDefault("email", ""), "verified", emailVerified)));
        } else if (path.equals("/v1/profile/email") && "PUT".equals(method)) {
            String email = text(body(exchange), "email");
            if (!EMAIL.matcher(email).matches()) {
                send(exchange, 400, error("EMAIL", "Not an e-mail address: " + email));
                return;
            }
            if (!email.equalsIgnoreCase(String.valueOf(personal.get("email")))) emailVerified = false;
            personal.put("email", email);
            sendProfile(exchange);
        } else if (path.equals("/v1/profile/email/verification") && "POST".equals(method)) {
            String email = String.valueOf(personal.getOrDefault("email", ""));
            if (email.isEmpty() || emailVerified) {
                send(exchange, 409, error("EMAIL-VERIFIED", "There is no address to verify"));
                return;
            }
            JsonObject sent = new JsonObject();
            sent.addProperty("email", email);
            sent.addProperty("language", text(body(exchange), "language"));
            verificationsSent.add(sent);
            send(exchange, 200, "{}");
        } else {
            notServed(exchange);
        }
    }

    private void pushTokenCall(HttpExchange exchange) throws IOException {
        String token = "PUT".equals(exchange.getRequestMethod()) ? text(body(exchange), "token") : "";
        if (!"PUT".equals(exchange.getRequestMethod())) {
            notServed(exchange);
        } else if (token.isEmpty()) {
            send(exchange, 400, error("PUSH-TOKEN", "A token is required"));
        } else {
            pushToken = token;
            send(exchange, 200, "{}");
        }
    }

    private void sendProfile(HttpExchange exchange) throws IOException {
        send(exchange, 200, gson.toJson(Map.of("personal", personal, "account", account)));
    }

    private void notServed(HttpExchange exchange) throws IOException {
        send(exchange, 405, error("METHOD", exchange.getRequestMethod() + " " + exchange.getRequestURI().getPath() + " is not served"));
    }

    private static String text(JsonObject body, String key) {
        JsonElement value = body.get(key);
        return value == null || !value.isJsonPrimitive() ? "" : value.getAsString().trim();
    }
}
