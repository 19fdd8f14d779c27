/*
 * Backend stand-in: the common screens' endpoints (ApiClient2 "user/collect" of the web page).
 * Collect toggles the signed-in user's collection of a resource (resource_id, resource_type) under
 * "common_collections" and answers the new state (status 1 collected, 0 not). The PDF page's files (the
 * salary reports' and resume attachments' seeded URLs) are served by path as a minimal PDF naming the file.
 */
package com.quasaro.jwjob.stubs.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

public class CommonRoutes implements BackendServer.Routes {

    @Override
    public void register(BackendServer server) {
        Store store = server.store();
        server.route("user/collect", request -> {
            int user = request.user().get("id").getAsInt();
            String id = request.require("resource_id");
            String type = request.require("resource_type");
            JsonObject answer = new JsonObject();
            for (JsonElement element : store.list("common_collections")) {
                JsonObject record = element.getAsJsonObject();
                if (record.get("user_id").getAsInt() == user && record.get("resource_id").getAsString().equals(id)
                        && record.get("resource_type").getAsString().equals(type)) {
                    store.list("common_collections").remove(record);
                    answer.addProperty("status", 0);
                    return answer;
                }
            }
            JsonObject record = new JsonObject();
            record.addProperty("user_id", user);
            record.addProperty("resource_id", id);
            record.addProperty("resource_type", type);
            store.add("common_collections", record);
            answer.addProperty("status", 1);
            return answer;
        });
        for (String list : new String[] {"salary_reports", "resume_attachments"}) {
            for (JsonElement element : store.list(list)) {
                JsonObject file = element.getAsJsonObject();
                String url = (file.has("url") ? file.get("url") : file.get("download_url")).getAsString();
                server.text(java.net.URI.create(url).getPath(), request -> "%PDF-1.4\n% " + url + "\n%%EOF\n");
            }
        }
    }
}
