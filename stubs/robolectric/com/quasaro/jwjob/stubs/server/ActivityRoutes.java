/*
 * Backend stand-in: the activities tab's endpoints (job fairs, a fair's site and its companies,
 * live rooms) and the banner slides, answered from the store's "fairs", "fair_companies",
 * "live_rooms" and "banner_slides" (seed: stubs/server/data/activity.json). A live room reads as
 * reserved (is_apply) once the signed-in user has answered its unit's form.
 */
package com.quasaro.jwjob.stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

public final class ActivityRoutes implements BackendServer.Routes {

    @Override
    public void register(BackendServer server) {
        Store store = server.store();
        server.route("activity/meetings", request -> {
            JsonObject answer = new JsonObject();
            JsonObject all = new JsonObject();
            all.add("list", page(named(store.list("fairs"), request.param("name")), request));
            answer.add("all", all);
            JsonArray hot = new JsonArray();
            for (JsonElement fair : store.list("fairs")) {
                if (fair.getAsJsonObject().get("hot").getAsBoolean()) {
                    hot.add(fair);
                }
            }
            answer.add("hot", hot);
            return answer;
        });
        server.route("activity/site", request -> {
            JsonObject fair = store.find("fairs", "id", request.require("site_id"));
            if (fair == null) {
                throw new ApiError(ApiError.NOT_FOUND, "双选会不存在");
            }
            JsonObject site = fair.deepCopy();
            site.add("unit_info", unit(fair.get("unit_id").getAsInt()));
            return site;
        });
        server.route("activity/site/companies", request -> {
            String site = request.require("site_id");
            String after = request.param("after_id");
            int limit = request.intParam("limit", 20);
            JsonArray answer = new JsonArray();
            boolean started = after == null;
            for (JsonElement element : store.list("fair_companies")) {
                JsonObject company = element.getAsJsonObject();
                if (!company.get("site_id").getAsString().equals(site)) {
                    continue;
                }
                if (started && answer.size() < limit) {
                    answer.add(company);
                }
                started |= company.get("id").getAsString().equals(after);
            }
            return answer;
        });
        server.route("activity/live-rooms", request -> {
            JsonArray rooms = new JsonArray();
            for (JsonElement room : page(named(store.list("live_rooms"), request.param("name")), request)) {
                JsonObject copy = room.getAsJsonObject().deepCopy();
                copy.add("unit_info", unit(copy.get("unit_id").getAsInt()));
                copy.addProperty("is_apply", FormRoutes.answers(store, request, copy) != null);
                rooms.add(copy);
            }
            JsonObject answer = new JsonObject();
            answer.add("list", rooms);
            return answer;
        });
        server.route("slideshow/list", request -> {
            JsonArray slides = new JsonArray();
            for (JsonElement slide : store.list("banner_slides")) {
                if (slide.getAsJsonObject().get("location").getAsString().equals(request.param("location"))) {
                    slides.add(slide);
                }
            }
            return slides;
        });
    }

    /** The records whose name holds the keyword (all of them without one). */
    static List<JsonElement> named(JsonArray records, String keyword) {
        List<JsonElement> found = new ArrayList<>();
        for (JsonElement record : records) {
            if (keyword == null || record.getAsJsonObject().get("name").getAsString().contains(keyword)) {
                found.add(record);
            }
        }
        return found;
    }

    /** The request's page ("page" from 1, "limit" or "page_size" a page) of the records. */
    static JsonArray page(List<JsonElement> records, Request request) {
        int limit = request.intParam("limit", request.intParam("page_size", 20));
        int from = (request.intParam("page", 1) - 1) * limit;
        JsonArray page = new JsonArray();
        for (int i = Math.max(from, 0); i < records.size() && i < from + limit; i++) {
            page.add(records.get(i));
        }
        return page;
    }

    /** The sign-up form of a fair or talk: unit 0 has none; a form needs a signed-in user. */
    private static JsonObject unit(int id) {
        JsonObject unit = new JsonObject();
        unit.addProperty("id", id);
        unit.addProperty("is_login", id > 0);
        return unit;
    }
}
