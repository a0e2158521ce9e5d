// STAND-IN for the back end's departments of a business account (part of BackendServer's stand-in).
package stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import static stubs.backend.BackendServer.error;
import static stubs.backend.BackendServer.send;

/**
 * The departments of the passenger's business account (account type 2 or 3), a ride is charged to.
 * <ul>
 *   <li>GET /v1/departments?page=&amp;size=: {departments: [{name}], isLastPage}, the page'th slice
 *   of {@link #departments()} (pages from 0); 403 DEPARTMENTS-BUSINESS for a personal account</li>
 * </ul>
 */
public final class DepartmentCalls {

    private final Map<String, Object> account;
    private final List<String> departments = new CopyOnWriteArrayList<>();

    DepartmentCalls(HttpServer server, Map<String, Object> account) {
        this.account = account;
        server.createContext("/v1/departments", this::list);
    }

    /** The business account's departments, in order. */
    public List<String> departments() {
        return departments;
    }

    private void list(HttpExchange exchange) throws IOException {
        Object type = account.get("type");
        if (!"GET".equals(exchange.getRequestMethod())) {
            send(exchange, 405, error("METHOD", exchange.getRequestMethod() + " is not served"));
            return;
        }
        if (!(type instanceof Number) || (((Number) type).intValue() != 2 && ((Number) type).intValue() != 3)) {
            send(exchange, 403, error("DEPARTMENTS-BUSINESS", "Only a business account has departments"));
            return;
        }
        int page = 0;
        int size = 10;
        String query = exchange.getRequestURI().getQuery();
        if (query != null) {
            for (String pair : query.split("&")) {
                String[] kv = pair.split("=", 2);
                if (kv.length == 2 && kv[0].equals("page")) page = Integer.parseInt(kv[1]);
                if (kv.length == 2 && kv[0].equals("size")) size = Integer.parseInt(kv[1]);
            }
        }
        JsonArray names = new JsonArray();
        int from = Math.min(page * size, departments.size());
        int to = Math.min(from + size, departments.size());
        for (String name : departments.subList(from, to)) {
            JsonObject department = new JsonObject();
            department.addProperty("name", name);
            names.add(department);
        }
        JsonObject answer = new JsonObject();
        answer.add("departments", names);
        answer.addProperty("isLastPage", to >= departments.size());
        send(exchange, 200, answer.toString());
    }
}
