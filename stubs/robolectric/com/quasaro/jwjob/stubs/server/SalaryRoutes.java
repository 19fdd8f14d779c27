/*
 * Backend stand-in: the salary tab's endpoints (inquiry choices, scoops, name suggestions,
 * reports with collect and the token/URL pair that opens one), answered from the store's
 * "salary_*" records (seed: stubs/server/data/salary.json). A scoop belongs to the user who
 * submitted it; only its owner may delete it.
 */
package com.quasaro.jwjob.stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * Registers handlers for the salary paths on the BackendServer and answers them from the in-memory
 * Store's salary records. Scoop lists reverse the stored order by inserting each match at the
 * front, and keep only the caller's own scoops when tab is "my". Deleting a scoop first checks
 * that the caller's id matches its user_id. Report answers are deep copies with "url" removed.
 * Collected report ids are kept per user id under "salary_collects", and a report's collect value
 * is 1 when collected and 2 otherwise. The token route maps a random UUID to a report id, and the
 * url route removes that mapping as it reads it, so each token yields the URL once.
 */
public final class SalaryRoutes implements BackendServer.Routes {

    private static final String[] SUGGESTIONS = {null, "salary_schools", "salary_majors", "salary_companies"};

    @Override
    public void register(BackendServer server) {
        Store store = server.store();
        server.route("salary/resources", request -> {
            JsonObject answer = new JsonObject();
            answer.add("jobs", store.list("salary_jobs"));
            answer.add("citys", store.list("salary_citys"));
            answer.addProperty("unit_id", store.object("salary_meta").has("unit_id") ? store.object("salary_meta").get("unit_id").getAsString() : "0");
            return answer;
        });
        server.route("salary/scoops", request -> {
            boolean mine = "my".equals(request.param("tab"));
            int user = mine ? request.user().get("id").getAsInt() : 0;
            List<JsonElement> scoops = new ArrayList<>();
            for (JsonElement scoop : store.list("salary_scoops")) {
                if (!mine || scoop.getAsJsonObject().get("user_id").getAsInt() == user) {
                    scoops.add(0, scoop);
                }
            }
            return list(ActivityRoutes.page(scoops, request));
        });
        server.route("salary/scoop", request -> scoop(store, request));
        server.route("salary/scoop/submit", request -> {
            JsonObject user = request.user();
            JsonObject scoop = new JsonObject();
            scoop.addProperty("user_id", user.get("id").getAsInt());
            scoop.addProperty("graduation_school", request.require("school"));
            scoop.addProperty("education", request.require("education"));
            scoop.addProperty("major", request.require("major"));
            scoop.addProperty("work_experience_years", request.require("years"));
            scoop.addProperty("enterprise_name", request.require("company"));
            scoop.addProperty("position_name", request.require("job"));
            scoop.addProperty("city", request.require("city"));
            scoop.addProperty("province", request.param("province"));
            scoop.addProperty("months_of_salary", request.intParam("months", 12));
            scoop.addProperty("monthly_salary", request.require("salary"));
            scoop.addProperty("other_notes", request.param("desc"));
            scoop.addProperty("disclosure_time", String.valueOf(System.currentTimeMillis() / 1000));
            store.add("salary_scoops", scoop);
            return status();
        });
        server.route("salary/scoop/delete", request -> {
            JsonObject scoop = scoop(store, request);
            if (scoop.get("user_id").getAsInt() != request.user().get("id").getAsInt()) {
                throw new ApiError(ApiError.REFUSED, "只能删除自己的爆料");
            }
            store.list("salary_scoops").remove(scoop);
            return status();
        });
        server.route("salary/suggestions", request -> {
            int type = request.intParam("page_num", 0);
            if (type < 1 || type >= SUGGESTIONS.length) {
                throw new ApiError(ApiError.BAD_REQUEST, "类型错误");
            }
            String text = request.require("search_name");
            JsonArray names = new JsonArray();
            for (JsonElement name : store.list(SUGGESTIONS[type])) {
                if (name.getAsString().contains(text) && names.size() < request.intParam("page_size", 10)) {
                    names.add(name);
                }
            }
            JsonObject answer = new JsonObject();
            answer.add("list", names);
            return answer;
        });
        server.route("salary/reports", request -> {
            boolean collected = "1".equals(request.param("tab"));
            JsonArray mine = collected ? collects(store, request.user()) : null;
            List<JsonElement> reports = new ArrayList<>();
            for (JsonElement report : store.list("salary_reports")) {
                if (!collected || mine.contains(report.getAsJsonObject().get("id"))) {
                    reports.add(withoutUrl(report.getAsJsonObject()));
                }
            }
            return list(ActivityRoutes.page(reports, request));
        });
        server.route("salary/report", request -> {
            JsonObject report = withoutUrl(report(store, request.require("id")));
            JsonArray mine = request.token == null ? new JsonArray() : collects(store, request.user());
            report.addProperty("collect", mine.contains(report.get("id")) ? 1 : 2);
            return report;
        });
        server.route("salary/report/collect", request -> {
            JsonObject report = report(store, request.require("id"));
            JsonArray mine = collects(store, request.user());
            mine.remove(report.get("id"));
            if ("1".equals(request.require("collect"))) {
                mine.add(report.get("id"));
            }
            JsonObject answer = new JsonObject();
            answer.addProperty("collect", mine.contains(report.get("id")) ? 1 : 2);
            return answer;
        });
        server.route("salary/report/token", request -> {
            request.user();
            JsonObject report = report(store, request.require("id"));
            String token = UUID.randomUUID().toString();
            store.object("salary_report_tokens").addProperty(token, report.get("id").getAsInt());
            JsonObject answer = new JsonObject();
            answer.addProperty("token", token);
            return answer;
        });
        server.route("salary/report/url", request -> {
            JsonElement id = store.object("salary_report_tokens").remove(request.require("report_token"));
            if (id == null) {
                throw new ApiError(ApiError.REFUSED, "报告凭证无效");
            }
            JsonObject answer = new JsonObject();
            answer.add("url", report(store, id.getAsString()).get("url"));
            return answer;
        });
    }

    private static JsonObject scoop(Store store, Request request) throws ApiError {
        JsonObject scoop = store.find("salary_scoops", "id", request.require("salary_id"));
        if (scoop == null) {
            throw new ApiError(ApiError.NOT_FOUND, "爆料不存在");
        }
        return scoop;
    }

    private static JsonObject report(Store store, String id) throws ApiError {
        JsonObject report = store.find("salary_reports", "id", id);
        if (report == null) {
            throw new ApiError(ApiError.NOT_FOUND, "报告不存在");
        }
        return report;
    }

    /** A report as lists show it: its URL is given only for a token. */
    private static JsonObject withoutUrl(JsonObject report) {
        JsonObject copy = report.deepCopy();
        copy.remove("url");
        return copy;
    }

    /** The ids of the reports the user collected. */
    private static JsonArray collects(Store store, JsonObject user) {
        JsonObject all = store.object("salary_collects");
        String key = user.get("id").getAsString();
        if (!all.has(key)) {
            all.add(key, new JsonArray());
        }
        return all.getAsJsonArray(key);
    }

    private static JsonObject list(JsonArray items) {
        JsonObject answer = new JsonObject();
        answer.add("list", items);
        return answer;
    }

    private static JsonObject status() {
        JsonObject answer = new JsonObject();
        answer.addProperty("status", "0");
        return answer;
    }
}
