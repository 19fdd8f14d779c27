/*
 * Backend stand-in: the endpoints of the jobs tab (home feed, search, job details (kept first in the
 * reader's history) with comments (kept first in the user's own too), collect and apply (code 100072
 * while the user's resume is incomplete), companies, city and category lists), answered from the
 * store seeded by stubs/server/data/position.json; also the city list file CitySelectView fetches
 * (/citySort.json).
 */
package com.quasaro.jwjob.stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

public class PositionRoutes implements BackendServer.Routes {

    private Store store;

    @Override
    public void register(BackendServer server) {
        store = server.store();
        server.route("position/slideshows", r -> filter("position_slideshows", s -> text(s, "location").equals(String.valueOf(r.param("location")))));
        server.route("position/slideshow/click", r -> {
            JsonObject slide = found(store.find("position_slideshows", "id", r.require("slideshow_id")));
            slide.addProperty("clicks", slide.has("clicks") ? slide.get("clicks").getAsInt() + 1 : 1);
            return "ok";
        });
        server.route("position/job-types", r -> map("list", store.list("position_job_types")));
        server.route("position/jobs", r -> {
            String type = r.param("type_id");
            return map("list", withUser(r, page(r, filter("position_jobs", j -> type == null || text(j, "type_id").equals(type)))));
        });
        server.route("position/filter-options", r -> store.object("position_filter_options"));
        server.route("position/search", this::search);
        server.route("position/categories", r -> store.list("position_categories"));
        server.route("position/hot-cities", r -> store.list("position_hot_cities"));
        server.text("/citySort.json", r -> store.object("position_cities").toString());
        server.route("position/job/detail", r -> {
            JsonObject job = withUser(r, found(store.find("position_jobs", "id", r.require("id"))));
            job.addProperty("comment_count", comments(r.require("id")).size());
            // reading history as user/history reads it: the signed-in user's, else this device's
            Integer user = store.session(r.token);
            JsonArray seen = AccountRoutes.ids(store.object("user_history"), user != null ? user : r.param("device_id"));
            Store.toFront(seen, job.get("id"));
            return job;
        });
        server.route("position/job/comments", r -> {
            List<JsonObject> all = comments(r.require("id"));
            int limit = r.intParam("limit", 20);
            Map<String, Object> answer = map("list", page(r, all));
            answer.put("current_page", r.intParam("page", 1));
            answer.put("last_page", Math.max(1, (all.size() + limit - 1) / limit));
            answer.put("total", all.size());
            return answer;
        });
        server.route("position/job/comment", r -> {
            JsonObject user = r.user();
            String content = r.require("content");
            found(store.find("position_jobs", "id", r.require("id")));
            JsonObject comment = new JsonObject();
            comment.addProperty("job_id", Integer.parseInt(r.require("id")));
            comment.addProperty("content", content);
            comment.addProperty("publish_time", System.currentTimeMillis() / 1000);
            comment.addProperty("user_id", user.get("id").getAsInt());
            store.addFirst("user_comments", comment.deepCopy());
            JsonObject author = new JsonObject();
            author.addProperty("avatar", text(user, "avatar"));
            author.addProperty("nick_name", text(user, "nickname"));
            comment.add("comment_user", author);
            store.add("position_comments", comment);
            return map("comment_count", comments(r.require("id")).size());
        });
        server.route("position/job/collect", r -> {
            int user = r.user().get("id").getAsInt();
            String job = found(store.find("position_jobs", "id", r.require("id"))).get("id").getAsString();
            JsonObject record = mine("position_collections", user, job);
            if (record != null) {
                store.list("position_collections").remove(record);
                return "已取消收藏";
            }
            store.add("position_collections", link(user, job));
            return "收藏成功";
        });
        server.route("position/job/apply", r -> {
            JsonObject user = r.user();
            String id = r.param("job_id") != null ? r.param("job_id") : r.require("id");
            JsonObject job = found(store.find("position_jobs", "id", id));
            if (!job.get("is_active").getAsBoolean()) {
                throw new ApiError(ApiError.REFUSED, "该职位已暂停招聘");
            }
            JsonObject resume = store.find("resumes", "user_id", user.get("id").getAsInt());
            if (resume == null || !ResumeRoutes.perfect(resume)) {
                throw new ApiError("100072", "请先完善简历");
            }
            if (mine("position_applications", user.get("id").getAsInt(), id) == null) {
                JsonObject record = link(user.get("id").getAsInt(), id);
                record.addProperty("job_career_talk_id", r.param("job_career_talk_id"));
                record.addProperty("job_share_site_id", r.param("job_share_site_id"));
                store.add("position_applications", record);
            }
            return "申请成功";
        });
        server.route("position/company/detail", r -> {
            JsonObject company = found(store.find("position_companies", "id", r.require("company_id")));
            List<JsonObject> talks = filter("position_talks", t -> text(t, "company_id").equals(text(company, "id")));
            Map<String, Object> answer = map("company_info", company);
            answer.put("career_talks_count", talks.size());
            answer.put("career_talks", talks.subList(0, Math.min(2, talks.size())));
            return answer;
        });
        server.route("position/company/jobs", r -> withUser(r, page(r, filter("position_jobs", j -> text(j, "company_id").equals(r.param("company_id"))))));
        server.route("position/company/positions", r -> map("list", withUser(r, page(r, filter("position_jobs", j -> text(j, "company_id").equals(r.param("id")))))));
        server.route("position/company/catalog", r -> {
            int tab = r.intParam("type", 0);
            List<JsonObject> companies = filter("position_companies", c -> tab == 0 || contains(c.getAsJsonArray("category"), tab + 1));
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject company : companies) {
                JsonObject row = company.deepCopy();
                row.addProperty("position_count", filter("position_jobs", j -> text(j, "company_id").equals(text(company, "id"))).size());
                row.addProperty("job_talk_company_count", filter("position_talks", t -> text(t, "company_id").equals(text(company, "id"))).size());
                rows.add(row);
            }
            if (tab == 2) {
                rows.sort(Comparator.comparingInt((JsonObject c) -> c.get("position_count").getAsInt()).reversed());
            }
            return map("list", page(r, rows));
        });
        server.route("position/company/info", r -> found(store.find("position_companies", "id", r.require("id"))));
        server.route("position/company/products", r -> map("list", page(r, filter("position_products", p -> text(p, "middle_company_id").equals(r.param("middle_company_id"))))));
        server.route("position/company/talks", r -> map("list", page(r, filter("position_talks", t -> text(t, "company_id").equals(r.param("last_id"))))));
    }

    private Object search(Request r) throws ApiError {
        List<String> educ = ids(r.param("educ"));
        List<String> year = ids(r.param("year"));
        List<String> scale = ids(r.param("scale"));
        String city = r.param("city");
        String keyword = r.param("keyword") == null ? "" : r.param("keyword").trim();
        int min = r.intParam("min", -1);
        int max = r.intParam("max", -1);
        List<JsonObject> jobs = filter("position_jobs", j -> (educ.isEmpty() || educ.contains(text(j, "educ_id")))
                && (year.isEmpty() || year.contains(text(j, "year_id")))
                && (scale.isEmpty() || scale.contains(text(j, "scale_id")))
                && (city == null || city.equals("0") || city.equals(text(j, "city_code")))
                && (keyword.isEmpty() || text(j, "position_name").contains(keyword) || text(j, "company_name").contains(keyword))
                && (min <= 0 || j.get("max_salary").getAsInt() >= min)
                && (max <= 0 || j.get("min_salary").getAsInt() <= max));
        switch (r.intParam("order", 0)) {
            case 1:
                jobs.sort(Comparator.comparingInt((JsonObject j) -> j.get("max_salary").getAsInt()).reversed());
                break;
            case 2:
                jobs.sort(Comparator.comparingInt((JsonObject j) -> j.get("educ_id").getAsInt()));
                break;
            case 3:
                jobs.sort(Comparator.comparingInt((JsonObject j) -> j.get("year_id").getAsInt()));
                break;
            default:
                break;
        }
        return map("list", withUser(r, page(r, jobs)));
    }

    /** Marks each job applied (is_push) and collected (is_favourite) for the signed-in user. */
    private List<JsonObject> withUser(Request r, List<JsonObject> jobs) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject job : jobs) {
            rows.add(withUser(r, job));
        }
        return rows;
    }

    private JsonObject withUser(Request r, JsonObject job) {
        JsonObject row = job.deepCopy();
        Integer user = store.session(r.token);
        String id = text(job, "id");
        row.addProperty("is_push", user != null && mine("position_applications", user, id) != null);
        row.addProperty("is_favourite", user != null && mine("position_collections", user, id) != null);
        return row;
    }

    private JsonObject mine(String key, int user, String job) {
        for (JsonElement element : store.list(key)) {
            JsonObject record = element.getAsJsonObject();
            if (record.get("user_id").getAsInt() == user && text(record, "job_id").equals(job)) {
                return record;
            }
        }
        return null;
    }

    private static JsonObject link(int user, String job) {
        JsonObject record = new JsonObject();
        record.addProperty("user_id", user);
        record.addProperty("job_id", Integer.parseInt(job));
        return record;
    }

    private List<JsonObject> comments(String job) {
        List<JsonObject> list = filter("position_comments", c -> text(c, "job_id").equals(job));
        list.sort(Comparator.comparingLong((JsonObject c) -> c.get("publish_time").getAsLong()).reversed());
        return list;
    }

    private List<JsonObject> filter(String key, Predicate<JsonObject> test) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement element : store.list(key)) {
            if (test.test(element.getAsJsonObject())) {
                out.add(element.getAsJsonObject());
            }
        }
        return out;
    }

    private static <T> List<T> page(Request r, List<T> all) {
        int page = Math.max(1, r.intParam("page", 1));
        int limit = r.intParam("limit", 20);
        int from = Math.min(all.size(), (page - 1) * limit);
        return new ArrayList<>(all.subList(from, Math.min(all.size(), from + limit)));
    }

    private static Map<String, Object> map(String key, Object value) {
        Map<String, Object> map = new HashMap<>();
        map.put(key, value);
        return map;
    }

    private static JsonObject found(JsonObject record) throws ApiError {
        if (record == null) {
            throw new ApiError(ApiError.NOT_FOUND, "内容不存在");
        }
        return record;
    }

    private static List<String> ids(String text) {
        return text == null || text.isEmpty() ? new ArrayList<>() : Arrays.asList(text.split(","));
    }

    private static boolean contains(JsonArray array, int value) {
        if (array != null) {
            for (JsonElement element : array) {
                if (element.getAsInt() == value) {
                    return true;
                }
            }
        }
        return false;
    }

    private static String text(JsonObject record, String field) {
        return record.has(field) && !record.get(field).isJsonNull() ? record.get(field).getAsString() : "";
    }
}
