/*
 * Backend stand-in: the in-memory data of the server, seeded from the JSON files of
 * stubs/server/data (one object per area; their keys are merged), plus the sessions it issued.
 * reset() goes back to the seed.
 */
package com.quasaro.jwjob.stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public final class Store {

    private JsonObject root;
    private final Map<String, Integer> sessions = new ConcurrentHashMap<>();

    Store() {
        reset();
    }

    public synchronized void reset() {
        root = new JsonObject();
        sessions.clear();
        File[] files = new File(System.getProperty("jwjob.data", "stubs/server/data")).listFiles((dir, name) -> name.endsWith(".json"));
        if (files == null) {
            return;
        }
        Arrays.sort(files);
        for (File file : files) {
            try {
                JsonObject area = JsonParser.parseString(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8)).getAsJsonObject();
                for (Map.Entry<String, JsonElement> entry : area.entrySet()) {
                    root.add(entry.getKey(), entry.getValue());
                }
            } catch (IOException e) {
                throw new IllegalStateException(file + ": " + e);
            }
        }
    }

    /** The records under key (an empty list is made if the seed has none). */
    public synchronized JsonArray list(String key) {
        if (!root.has(key)) {
            root.add(key, new JsonArray());
        }
        return root.getAsJsonArray(key);
    }

    /** The object under key (an empty one is made if the seed has none). */
    public synchronized JsonObject object(String key) {
        if (!root.has(key)) {
            root.add(key, new JsonObject());
        }
        return root.getAsJsonObject(key);
    }

    /** The first record under key whose field equals value (as text), or null. */
    public synchronized JsonObject find(String key, String field, Object value) {
        for (JsonElement element : list(key)) {
            JsonObject record = element.getAsJsonObject();
            if (record.has(field) && !record.get(field).isJsonNull() && record.get(field).getAsString().equals(String.valueOf(value))) {
                return record;
            }
        }
        return null;
    }

    /** Adds a record under key with the next free "id" and returns it. */
    public synchronized JsonObject add(String key, JsonObject record) {
        int max = 0;
        for (JsonElement element : list(key)) {
            JsonObject other = element.getAsJsonObject();
            if (other.has("id")) {
                max = Math.max(max, other.get("id").getAsInt());
            }
        }
        record.addProperty("id", max + 1);
        list(key).add(record);
        return record;
    }

    /** Adds a record as add does, first in its list (the lists a server answers newest first). */
    public synchronized JsonObject addFirst(String key, JsonObject record) {
        toFront(list(key), add(key, record));
        return record;
    }

    /** Moves the element to the front of the array, adding it if it is not there. */
    public static void toFront(JsonArray array, JsonElement element) {
        array.remove(element);
        array.add(element);
        for (int i = array.size() - 1; i > 0; i--) {
            array.set(i, array.get(i - 1));
        }
        array.set(0, element);
    }

    /** Issues a session token for the user with this id. */
    public String signIn(int userId) {
        String token = UUID.randomUUID().toString().replace("-", "");
        sessions.put(token, userId);
        return token;
    }

    /** Ends the session of this token. */
    public void signOut(String token) {
        if (token != null) {
            sessions.remove(token);
        }
    }

    /** The id of the user the token was issued to, or null. */
    public Integer session(String token) {
        return token == null ? null : sessions.get(token);
    }
}
