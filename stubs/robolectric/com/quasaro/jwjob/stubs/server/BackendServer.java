/*
 * Backend stand-in: the app's server, on this machine. An HTTP server on 127.0.0.1 (ephemeral
 * port) that answers every API path with the envelope {code, msg, data}, computing each answer
 * from the request and an in-memory Store seeded from stubs/server/data/*.json. The routes come
 * from one class per area, <Area>Routes (loaded by name; a missing one is skipped). start() also
 * points the app's clients at it (system property jwjob.server), so the hosts the code fetches
 * files from are served here too, and so are uploaded files (the store's "files", by path).
 */
package com.quasaro.jwjob.stubs.server;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.renrarel.jwnet.RetrofitClient;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class BackendServer {

    /** The areas whose <Area>Routes classes are registered, if present. */
    static final String[] AREAS = {"User", "Account", "Position", "Activity", "Salary", "Form", "Resume", "Common"};

    /** Computes the data of an answer; throws ApiError for a failure envelope. */
    public interface Handler {
        Object handle(Request request) throws ApiError;
    }

    /** Computes a plain-text answer (files fetched by URL). */
    public interface TextHandler {
        String handle(Request request) throws ApiError;
    }

    /** What each <Area>Routes class implements. */
    public interface Routes {
        void register(BackendServer server);
    }

    private static BackendServer running;

    private final Gson gson = new Gson();
    private final Map<String, Handler> routes = new ConcurrentHashMap<>();
    private final Map<String, TextHandler> texts = new ConcurrentHashMap<>();
    private final Store store = new Store();
    private final HttpServer http;

    private BackendServer() throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        http.createContext("/", this::serve);
        for (String area : AREAS) {
            try {
                Class<?> type = Class.forName(BackendServer.class.getPackage().getName() + "." + area + "Routes");
                ((Routes) type.getDeclaredConstructor().newInstance()).register(this);
            } catch (ClassNotFoundException e) {
                // this area has no endpoints yet
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        }
        http.start();
    }

    /** Starts the server once per JVM, points the app at it and returns it. */
    public static synchronized BackendServer start() {
        if (running == null) {
            try {
                running = new BackendServer();
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
        System.setProperty(RetrofitClient.SERVER, running.url());
        return running;
    }

    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    public Store store() {
        return store;
    }

    /** Registers an API path answered with the envelope. */
    public void route(String path, Handler handler) {
        routes.put(path, handler);
    }

    /** Registers a path answered with plain text (a file some host serves). */
    public void text(String path, TextHandler handler) {
        texts.put(path, handler);
    }

    private void serve(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            Request request = new Request(exchange, store);
            JsonElement file = store.object("files").get(path);
            if (file != null) {
                respond(exchange, 200, "application/octet-stream", Base64.getDecoder().decode(file.getAsString()));
                return;
            }
            TextHandler text = texts.get(path);
            if (text != null) {
                respond(exchange, 200, "text/plain", text.handle(request));
                return;
            }
            Handler handler = routes.get(path.startsWith("/") ? path.substring(1) : path);
            if (handler == null) {
                respond(exchange, 404, "text/plain", "no route " + path);
                return;
            }
            JsonObject envelope = new JsonObject();
            try {
                Object data = handler.handle(request);
                envelope.addProperty("code", "0");
                envelope.addProperty("msg", "ok");
                envelope.add("data", gson.toJsonTree(data));
            } catch (ApiError error) {
                envelope.addProperty("code", error.code);
                envelope.addProperty("msg", error.getMessage());
            }
            respond(exchange, 200, "application/json", gson.toJson(envelope));
        } catch (ApiError e) {
            respond(exchange, 404, "text/plain", e.getMessage());
        } catch (RuntimeException e) {
            e.printStackTrace();
            respond(exchange, 500, "text/plain", String.valueOf(e));
        }
    }

    private static void respond(HttpExchange exchange, int status, String type, String body) throws IOException {
        respond(exchange, status, type + "; charset=utf-8", body.getBytes(StandardCharsets.UTF_8));
    }

    private static void respond(HttpExchange exchange, int status, String type, byte[] bytes) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
