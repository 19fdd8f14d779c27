/*
 * Backend stand-in: the resume endpoints (ApiClient and ResumeApi, "resume" sections). Each user's
 * online resume lives under "resumes" (by user_id) in stubs/server/data/resume.json; one save path
 * takes any section by its form key and one delete path any entry by res_type, so what a screen
 * saves is what the resume reads back. Also: completeness (is_perfect) and export, visibility,
 * shielded companies and company search, attachment resumes, and the resume form's option lists
 * and school/major name suggestions, the city list (city.json) of the resume's pickers, and the
 * certificate and works image upload.
 */
package com.quasaro.jwjob.stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;

/**
 * Each route answers one path through BackendServer and works on the one shared Store. resume()
 * finds the signed-in user's record under "resumes"; on first use it creates the record and adds
 * an empty user_info, the six entry lists and wish_list, so later steps read those keys without
 * checks. Saves, deletes, shields and attachment changes edit the stored JSON in place while
 * holding the store's lock, but resume/my answers with a deep copy that carries is_perfect. New
 * entry ids come from upsert as one above the list's highest id, and delete maps res_type 1 to 6
 * onto ENTRIES.
 */
public class ResumeRoutes implements BackendServer.Routes {

    /** Delete types (res_type 1..6): the list and the id field of each entry. */
    private static final String[][] ENTRIES = {
            {"educ_list", "educ_id"}, {"project_list", "project_id"}, {"project_experience_list", "project_experience_id"},
            {"skill_list", "skill_id"}, {"opus_list", "opus_id"}, {"certificate_list", "certificate_id"}};

    @Override
    public void register(BackendServer server) {
        Store store = server.store();
        server.route("resume/my", request -> withPerfect(resume(store, request)));
        // Certificate and works images: each "file" part gets the stored path and the URL it shows at.
        server.route("user/upload-image", request -> {
            request.user();
            JsonArray images = new JsonArray();
            for (String name : request.requireFiles("file")) {
                JsonObject image = new JsonObject();
                image.addProperty("storage_url", "resume/" + name);
                image.addProperty("display_url", server.url() + "/files/resume/" + name);
                store.object("files").addProperty("/files/resume/" + name, java.util.Base64.getEncoder().encodeToString(request.contents.get(name)));
                images.add(image);
            }
            return images;
        });
        server.route("resume/save", request -> {
            JsonObject resume = resume(store, request);
            synchronized (store) {
                save(store, resume, request);
            }
            return "保存成功";
        });
        server.route("resume/delete", request -> {
            JsonObject resume = resume(store, request);
            int type = request.intParam("res_type", 0);
            if (type < 1 || type > ENTRIES.length) {
                throw new ApiError(ApiError.BAD_REQUEST, "res_type 无效");
            }
            synchronized (store) {
                remove(resume.getAsJsonArray(ENTRIES[type - 1][0]), ENTRIES[type - 1][1], request.require("res_id"));
            }
            return "删除成功";
        });
        server.route("resume/send", request -> {
            JsonObject resume = resume(store, request);
            if (!perfect(resume)) {
                throw new ApiError(ApiError.REFUSED, "请先完善简历");
            }
            String email = resume.getAsJsonObject("user_info").get("email").getAsString();
            if (email.isEmpty()) {
                throw new ApiError(ApiError.REFUSED, "请先填写电子邮箱");
            }
            store.list("resume_sent").add(email);
            return "已发送至" + email;
        });
        server.route("resume/cv-status", request -> {
            String status = request.require("cv_status");
            if (!status.matches("[1-4]")) {
                throw new ApiError(ApiError.BAD_REQUEST, "cv_status 无效");
            }
            JsonObject info = new JsonObject();
            info.addProperty("status_id", Integer.parseInt(status));
            resume(store, request).getAsJsonObject("user_info").add("status_info", info);
            return "设置成功";
        });
        server.route("resume/shields", request -> {
            int userId = userId(request);
            int limit = request.intParam("limit", 20);
            int page = request.intParam("page", 1);
            List<JsonObject> mine = new ArrayList<>();
            for (JsonElement e : store.list("resume_shields")) {
                if (e.getAsJsonObject().get("user_id").getAsInt() == userId) mine.add(e.getAsJsonObject());
            }
            JsonArray list = new JsonArray();
            for (int i = (page - 1) * limit; i >= 0 && i < mine.size() && i < page * limit; i++) list.add(mine.get(i));
            JsonObject answer = new JsonObject();
            answer.addProperty("total", mine.size());
            answer.add("list", list);
            return answer;
        });
        server.route("resume/shield", request -> {
            int userId = userId(request);
            JsonObject company = store.find("resume_companies", "customer_id", request.require("customer_id"));
            if (company == null) {
                throw new ApiError(ApiError.NOT_FOUND, "公司不存在");
            }
            synchronized (store) {
                for (JsonElement e : store.list("resume_shields")) {
                    JsonObject s = e.getAsJsonObject();
                    if (s.get("user_id").getAsInt() == userId && s.get("customer_id").equals(company.get("customer_id"))) {
                        throw new ApiError(ApiError.REFUSED, "已屏蔽该公司");
                    }
                }
                JsonObject shield = company.deepCopy();
                shield.addProperty("user_id", userId);
                store.list("resume_shields").add(shield);
            }
            return "屏蔽成功";
        });
        server.route("resume/unshield", request -> {
            int userId = userId(request);
            String id = request.require("customer_id");
            synchronized (store) {
                JsonArray shields = store.list("resume_shields");
                for (int i = 0; i < shields.size(); i++) {
                    JsonObject s = shields.get(i).getAsJsonObject();
                    if (s.get("user_id").getAsInt() == userId && s.get("customer_id").getAsString().equals(id)) {
                        shields.remove(i);
                        return "已解除屏蔽";
                    }
                }
            }
            throw new ApiError(ApiError.NOT_FOUND, "未屏蔽该公司");
        });
        server.route("resume/company-search", request -> {
            String name = request.require("name");
            JsonArray list = new JsonArray();
            for (JsonElement e : store.list("resume_companies")) {
                if (e.getAsJsonObject().get("company_name").getAsString().contains(name)) list.add(e);
            }
            JsonObject answer = new JsonObject();
            answer.add("list", list);
            return answer;
        });
        server.route("resume/attachments", request -> {
            JsonObject resume = resume(store, request);
            JsonObject answer = new JsonObject();
            JsonObject cv = new JsonObject();
            cv.addProperty("is_perfect", perfect(resume));
            answer.add("cv", cv);
            answer.add("attaches", attachments(store, userId(request)));
            return answer;
        });
        server.route("resume/attachment/default", request -> {
            JsonObject target = attachment(store, request);
            synchronized (store) {
                for (JsonElement e : attachments(store, userId(request))) e.getAsJsonObject().addProperty("active", false);
                target.addProperty("active", true);
            }
            return new JsonObject();
        });
        server.route("resume/attachment/delete", request -> {
            JsonObject target = attachment(store, request);
            synchronized (store) {
                store.list("resume_attachments").remove(target);
                JsonArray left = attachments(store, userId(request));
                // The default one gone, the last one left becomes the default (as the list shows it).
                if (target.get("active").getAsBoolean() && left.size() > 0) {
                    left.get(left.size() - 1).getAsJsonObject().addProperty("active", true);
                }
            }
            return new JsonObject();
        });
        // An upload token for the avatar (scene userimage), under the user's own prefix; the file store
        // (FormRoutes) accepts it.
        server.route("resume/upload-token", request -> {
            JsonObject token = new JsonObject();
            token.addProperty("prefix", request.require("scope") + "/" + userId(request));
            token.addProperty("token", FormRoutes.upToken(store, request.require("scope"), "userimage"));
            return token;
        });
        server.route("resume/form-resource", request -> store.object("resume_form_resource"));
        // The city list JobFormHelper fetches (https://static.cityhost.example/city.json).
        server.text("/city.json", request -> store.object("resume_city").toString());
        server.route("resume/school-names", request -> names(store, "resume_school_names", request));
        server.route("resume/major-names", request -> names(store, "resume_major_names", request));
    }

    private static int userId(Request request) throws ApiError {
        return request.user().get("id").getAsInt();
    }

    /** The signed-in user's resume; a user without one gets an empty one. */
    private static JsonObject resume(Store store, Request request) throws ApiError {
        int userId = userId(request);
        synchronized (store) {
            JsonObject resume = store.find("resumes", "user_id", userId);
            if (resume == null) {
                resume = new JsonObject();
                resume.addProperty("user_id", userId);
                store.list("resumes").add(resume);
            }
            if (!resume.has("user_info")) {
                JsonObject info = new JsonObject();
                info.addProperty("name", "");
                info.addProperty("tel", "");
                info.addProperty("email", "");
                info.addProperty("avatar", "");
                resume.add("user_info", info);
            }
            for (String[] entry : ENTRIES) {
                if (!resume.has(entry[0])) resume.add(entry[0], new JsonArray());
            }
            if (!resume.has("wish_list")) resume.add("wish_list", new JsonArray());
            return resume;
        }
    }

    /** Complete: name and phone, a job wish and an education entry. */
    static boolean perfect(JsonObject resume) {
        JsonObject info = resume.getAsJsonObject("user_info");
        return !info.get("name").getAsString().isEmpty() && !info.get("tel").getAsString().isEmpty()
                && resume.getAsJsonArray("wish_list").size() > 0 && resume.getAsJsonArray("educ_list").size() > 0;
    }

    private static JsonObject withPerfect(JsonObject resume) {
        JsonObject copy = resume.deepCopy();
        copy.addProperty("is_perfect", perfect(resume));
        return copy;
    }

    private static void save(Store store, JsonObject resume, Request request) throws ApiError {
        JsonObject options = store.object("resume_form_resource");
        for (String key : request.fields.keySet()) {
            String value = request.fields.get(key);
            switch (key) {
                case "intro":
                case "interest":
                    resume.addProperty(key, value);
                    break;
                case "user_info": {
                    JsonObject info = parse(value);
                    require(info, "name", "姓名");
                    require(info, "tel", "联系电话");
                    info.add("sex_info", named(null, "sex_id", "sex_name", info, "sex"));
                    if (info.get("sex").getAsInt() > 0) {
                        info.getAsJsonObject("sex_info").addProperty("sex_name", info.get("sex").getAsInt() == 1 ? "男" : "女");
                    }
                    JsonArray states = new JsonArray();
                    states.addAll(options.getAsJsonArray("job_status"));
                    states.addAll(options.getAsJsonArray("graduate_job_status"));
                    info.add("job_status_info", named(states, "job_status_id", "job_status_name", info, "job_status"));
                    JsonObject old = resume.getAsJsonObject("user_info");
                    for (String kept : new String[]{"status_info", "educ_info", "age"}) {
                        if (old.has(kept) && !info.has(kept)) info.add(kept, old.get(kept));
                    }
                    resume.add("user_info", info);
                    break;
                }
                case "wish_info": {
                    JsonObject wish = parse(value);
                    JsonArray fields = options.getAsJsonArray("field_position");
                    wish.add("wish_field_info", named(fields, "job_field_id", "job_field_name", wish, "job_field_id"));
                    JsonArray positions = new JsonArray();
                    for (JsonElement f : fields) positions.addAll(f.getAsJsonObject().getAsJsonArray("children"));
                    wish.add("wish_position_info", named(positions, "job_position_id", "job_position_name", wish, "job_position_id"));
                    upsert(resume.getAsJsonArray("wish_list"), "wish_id", wish);
                    break;
                }
                case "educ_arr": {
                    JsonObject educ = parse(value);
                    require(educ, "school", "学校");
                    educ.add("educ_info", named(options.getAsJsonArray("educ"), "educ_id", "educ_name", educ, "educ"));
                    upsert(resume.getAsJsonArray("educ_list"), "educ_id", educ);
                    break;
                }
                case "skill_arr": {
                    JsonObject skill = parse(value);
                    require(skill, "name", "技能名称");
                    JsonObject level = named(options.getAsJsonArray("skills"), "id", "name", skill, "level");
                    skill.addProperty("level_name", level.has("name") ? level.get("name").getAsString() : "");
                    upsert(resume.getAsJsonArray("skill_list"), "skill_id", skill);
                    break;
                }
                case "project_arr":
                case "project_experience_arr":
                case "opus_arr":
                case "certificate_arr": {
                    JsonObject entry = parse(value);
                    String[] target = ENTRIES[key.equals("project_arr") ? 1 : key.equals("project_experience_arr") ? 2 : key.equals("opus_arr") ? 4 : 5];
                    upsert(resume.getAsJsonArray(target[0]), target[1], entry);
                    break;
                }
                default:
                    throw new ApiError(ApiError.BAD_REQUEST, "未知的简历项 " + key);
            }
        }
    }

    private static JsonObject parse(String json) throws ApiError {
        try {
            return JsonParser.parseString(json).getAsJsonObject();
        } catch (RuntimeException e) {
            throw new ApiError(ApiError.BAD_REQUEST, "数据格式错误");
        }
    }

    private static void require(JsonObject o, String field, String label) throws ApiError {
        if (!o.has(field) || o.get(field).isJsonNull() || o.get(field).getAsString().trim().isEmpty()) {
            throw new ApiError(ApiError.BAD_REQUEST, "请填写" + label);
        }
    }

    /** {idField: the record's id, nameField: that option's name}, from the options list by id. */
    private static JsonObject named(JsonArray options, String idField, String nameField, JsonObject record, String key) {
        JsonObject info = new JsonObject();
        int id = record.has(key) && !record.get(key).isJsonNull() ? record.get(key).getAsInt() : 0;
        info.addProperty(idField, id);
        if (options != null) {
            for (JsonElement o : options) {
                if (o.getAsJsonObject().get("id").getAsInt() == id) info.add(nameField, o.getAsJsonObject().get("name"));
            }
        }
        return info;
    }

    /** A new entry (id 0 or absent) gets the next id; one with an id replaces that entry. */
    private static void upsert(JsonArray list, String idField, JsonObject entry) throws ApiError {
        int id = entry.has(idField) ? entry.get(idField).getAsInt() : 0;
        if (id == 0) {
            int max = 0;
            for (JsonElement e : list) max = Math.max(max, e.getAsJsonObject().get(idField).getAsInt());
            entry.addProperty(idField, max + 1);
            list.add(entry);
            return;
        }
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getAsJsonObject().get(idField).getAsInt() == id) {
                list.set(i, entry);
                return;
            }
        }
        throw new ApiError(ApiError.NOT_FOUND, "该条目不存在");
    }

    private static void remove(JsonArray list, String idField, String id) throws ApiError {
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getAsJsonObject().get(idField).getAsString().equals(id)) {
                list.remove(i);
                return;
            }
        }
        throw new ApiError(ApiError.NOT_FOUND, "该条目不存在");
    }

    private static JsonArray attachments(Store store, int userId) {
        JsonArray mine = new JsonArray();
        for (JsonElement e : store.list("resume_attachments")) {
            if (e.getAsJsonObject().get("user_id").getAsInt() == userId) mine.add(e);
        }
        return mine;
    }

    private static JsonObject attachment(Store store, Request request) throws ApiError {
        String id = request.require("attachment_id");
        for (JsonElement e : attachments(store, userId(request))) {
            if (e.getAsJsonObject().get("attachment_id").getAsString().equals(id)) return e.getAsJsonObject();
        }
        throw new ApiError(ApiError.NOT_FOUND, "附件不存在");
    }

    /** Names containing the typed text, at most pageSize of them. */
    private static JsonArray names(Store store, String key, Request request) {
        String name = request.param("name") == null ? "" : request.param("name");
        int size = request.intParam("pageSize", 10);
        JsonArray found = new JsonArray();
        for (JsonElement e : store.list(key)) {
            if (found.size() < size && e.getAsString().contains(name)) found.add(e);
        }
        return found;
    }
}
