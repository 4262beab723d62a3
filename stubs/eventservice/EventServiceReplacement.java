package eventservice;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

/**
 * Stand-in for the maker's mobile event service, which can't be had: a small HTTP server on
 * 127.0.0.1 that takes the posts of MobileEventClient under event-service/events, records each
 * one and answers an EventResponse made from what it received. It keeps nothing else and sends
 * nothing on.
 */
public final class EventServiceReplacement implements AutoCloseable {

    /** One post as it arrived: its endpoint, query parameters and JSON body. */
    public static final class Received {
        public final String endpoint;
        public final Map<String, String> query;
        public final JsonNode body;

        Received(String endpoint, Map<String, String> query, JsonNode body) {
            this.endpoint = endpoint;
            this.query = query;
            this.body = body;
        }
    }

    private static final String BASE = "/event-service/events/";
    private static final Map<String, String> EVENT_TYPES = Map.of("credit", "creditChanged",
            "credit-batch", "creditChanged", "printout", "printoutChanged", "printer", "printerChanged",
            "config", "configChanged");

    private final ObjectMapper mapper = new ObjectMapper();
    private final List<Received> received = new ArrayList<>();
    private final HttpServer server;

    public EventServiceReplacement(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext(BASE, this::handle);
        server.start();
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public synchronized List<Received> received() {
        return new ArrayList<>(received);
    }

    /** Waits up to timeoutMillis for a post to the endpoint; null when none came. */
    public synchronized Received await(String endpoint, long timeoutMillis) throws InterruptedException {
        long end = System.currentTimeMillis() + timeoutMillis;
        while (true) {
            for (Received r : received) {
                if (r.endpoint.equals(endpoint)) {
                    return r;
                }
            }
            long left = end - System.currentTimeMillis();
            if (left <= 0) {
                return null;
            }
            wait(left);
        }
    }

    private void handle(HttpExchange exchange) throws IOException {
        String endpoint = exchange.getRequestURI().getPath().substring(BASE.length());
        Map<String, String> query = new LinkedHashMap<>();
        String rawQuery = exchange.getRequestURI().getRawQuery();
        if (rawQuery != null) {
            for (String pair : rawQuery.split("&")) {
                int eq = pair.indexOf('=');
                query.put(URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8),
                        eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        if (!EVENT_TYPES.containsKey(endpoint)) {
            answer(exchange, 404, "{\"error\":\"no endpoint " + endpoint + "\"}");
            return;
        }
        if (!"POST".equals(exchange.getRequestMethod())) {
            answer(exchange, 405, "{\"error\":\"POST only\"}");
            return;
        }
        JsonNode body;
        try (InputStream in = exchange.getRequestBody()) {
            body = mapper.readTree(in);
        } catch (IOException e) {
            answer(exchange, 400, "{\"error\":\"body is no JSON\"}");
            return;
        }
        if (body == null || !body.isObject()
                || ((endpoint.equals("credit") || endpoint.equals("printout")) && !query.containsKey("username"))) {
            answer(exchange, 400, "{\"error\":\"missing body or username\"}");
            return;
        }
        synchronized (this) {
            received.add(new Received(endpoint, query, body));
            notifyAll();
        }
        ObjectNode response = mapper.createObjectNode();
        response.put("status", 200);
        response.put("eventType", EVENT_TYPES.get(endpoint));
        response.put("dataMessage", (query.isEmpty() ? "" : query + " ") + body);
        answer(exchange, 200, response.toString());
    }

    private static void answer(HttpExchange exchange, int status, String json) throws IOException {
        byte[] bytes = json.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    @Override
    public void close() {
        server.stop(0);
    }

    /** Runs the replacement on the given port (default 8090) and prints each post it records. */
    public static void main(String[] args) throws Exception {
        EventServiceReplacement service = new EventServiceReplacement(args.length > 0 ? Integer.parseInt(args[0]) : 8090);
        System.out.println("Event service replacement at " + service.url() + BASE);
        int seen = 0;
        while (true) {
            List<Received> all;
            synchronized (service) {
                service.wait(1000);
                all = service.received();
            }
            for (Received r : all.subList(seen, all.size())) {
                System.out.println(r.endpoint + " " + r.query + " " + r.body);
            }
            seen = all.size();
        }
    }
}
