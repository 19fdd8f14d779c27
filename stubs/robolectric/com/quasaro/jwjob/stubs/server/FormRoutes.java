/*
 * Backend stand-in: the apply-form endpoints (ApiClient/FormApi/NetClient, "form" sections). Forms
 * live under "applies" and option lists under "options" in stubs/server/data/form.json. apply-info
 * answers one unit's form (submitted when the signed-in user has answered it, with the answers as
 * values); submit records the answers under "form_answers" (a signed-in user's first answer for a
 * fair or a live room also adds a row to that user's "user_signups"); option lists are filtered by the
 * search key and limit; upload tokens are issued and checked by the upload endpoint (the file store
 * the Qiniu SDK posts to), which records the file under "uploads" and its bytes under "files" (served
 * at its link); delete-file removes both.
 */
package com.quasaro.jwjob.stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.text.SimpleDateFormat;
import java.util.Base64;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;
import java.util.UUID;

public class FormRoutes implements BackendServer.Routes {

    @Override
    public void register(BackendServer server) {
        Store store = server.store();
        server.route("form/apply-info", request -> {
            JsonObject apply = apply(store, request.require("unit_id"));
            JsonObject answers = answers(store, request, apply);
            JsonArray modules = apply.getAsJsonArray("modules").deepCopy();
            if (answers != null) {
                for (JsonElement module : modules) {
                    String field = module.getAsJsonObject().get("field").getAsString();
                    if (answers.has(field)) {
                        module.getAsJsonObject().addProperty("value", answers.get(field).getAsString());
                    }
                }
            }
            JsonObject formInfo = new JsonObject();
            formInfo.addProperty("is_submit", answers != null || apply.get("submitted").getAsBoolean());
            formInfo.add("modules", modules);
            JsonObject answer = new JsonObject();
            answer.add("unit_name", apply.get("unit_name"));
            answer.add("unit_content", apply.get("unit_content"));
            answer.add("is_login", apply.get("is_login"));
            answer.add("form_info", formInfo);
            return answer;
        });
        server.route("form/submit", request -> {
            JsonObject apply = apply(store, request.require("unit_id"));
            JsonObject user = apply.get("is_login").getAsBoolean() ? request.user() : null;
            JsonObject answers = JsonParser.parseString(request.require("apply_form")).getAsJsonObject();
            for (JsonElement element : apply.getAsJsonArray("modules")) {
                JsonObject module = element.getAsJsonObject();
                String field = module.get("field").getAsString();
                if (module.get("required").getAsBoolean() && !shownOnlyByOption(apply, module) && (!answers.has(field) || answers.get(field).getAsString().isEmpty())) {
                    throw new ApiError(ApiError.BAD_REQUEST, module.get("label").getAsString() + "为必填项");
                }
            }
            if (user != null && answers(store, request, apply) == null) {
                signUp(store, user, request);
            }
            JsonObject record = new JsonObject();
            record.add("unit_id", apply.get("unit_id"));
            record.addProperty("user_id", user == null ? 0 : user.get("id").getAsInt());
            for (String key : new String[]{"banner_id", "job_share_id", "job_career_talk_id"}) {
                record.addProperty(key, request.param(key));
            }
            record.add("answers", answers);
            store.add("form_answers", record);
            return "报名成功";
        });
        for (String name : new String[]{"majors", "cities", "positions"}) {
            server.route("form/options/" + name, request -> {
                String keyword = request.param("keyword");
                int limit = request.intParam("limit", Integer.MAX_VALUE);
                JsonArray found = new JsonArray();
                for (JsonElement option : store.object("options").getAsJsonArray(name)) {
                    if (found.size() < limit && (keyword == null
                            || option.getAsJsonObject().get("label").getAsString().contains(keyword))) {
                        found.add(option);
                    }
                }
                return found;
            });
        }
        server.route("form/upload-token", request -> {
            String scope = request.param("scope") != null ? request.param("scope") : "job";
            JsonObject answer = new JsonObject();
            answer.addProperty("prefix", scope);
            answer.addProperty("token", upToken(store, scope, request.require("policy")));
            return answer;
        });
        // The file store's form upload (Qiniu's protocol: fields token, key, x:fname, part "file").
        server.route("", request -> {
            if (!store.object("upload_tokens").has(request.require("token"))) {
                throw new ApiError(ApiError.REFUSED, "上传凭证无效");
            }
            List<String> files = request.files.get("file");
            JsonObject file = new JsonObject();
            String fname = request.param("x:fname");
            file.addProperty("fname", fname != null ? fname : files == null ? "" : files.get(0));
            file.addProperty("key", request.require("key"));
            file.addProperty("link", server.url() + "/files/" + request.require("key"));
            file.addProperty("customer_uniq_key", request.param("x:customer_uniq_key"));
            if (files != null) {
                store.object("files").addProperty("/files/" + request.require("key"), Base64.getEncoder().encodeToString(request.contents.get(files.get(0))));
            }
            store.list("uploads").add(file);
            return file;
        });
        server.route("form/delete-file", request -> {
            String key = request.require("filename");
            JsonArray uploads = store.list("uploads");
            for (int i = 0; i < uploads.size(); i++) {
                if (uploads.get(i).getAsJsonObject().get("key").getAsString().equals(key)) {
                    uploads.remove(i);
                    store.object("files").remove("/files/" + key);
                    return "删除成功";
                }
            }
            throw new ApiError(ApiError.NOT_FOUND, "文件不存在");
        });
    }

    private static JsonObject apply(Store store, String unitId) throws ApiError {
        JsonObject apply = store.find("applies", "unit_id", unitId);
        // a form several units share (each fair's sign-up, each live room's reservation) answers as that unit
        for (JsonElement form : store.list("applies")) {
            JsonArray units = form.getAsJsonObject().getAsJsonArray("units");
            if (apply == null && units != null && units.contains(new JsonPrimitive(Integer.valueOf(unitId)))) {
                apply = form.getAsJsonObject().deepCopy();
                apply.addProperty("unit_id", Integer.valueOf(unitId));
            }
        }
        if (apply == null) {
            throw new ApiError(ApiError.NOT_FOUND, "报名表不存在");
        }
        return apply;
    }

    /** A fair's sign-up or a live room's reservation joins the user's sign-ups (我的报名), first. */
    private static void signUp(Store store, JsonObject user, Request request) {
        JsonObject fair = store.find("fairs", "id", request.param("job_share_id"));
        JsonObject room = store.find("live_rooms", "id", request.param("job_career_talk_id"));
        if (fair == null && room == null) {
            return;
        }
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
        format.setTimeZone(TimeZone.getTimeZone("GMT+8"));
        JsonObject row = new JsonObject();
        row.add("user_id", user.get("id"));
        row.add("name", (fair != null ? fair : room).get("name"));
        row.addProperty("image", "");
        row.addProperty("start_time", fair != null ? format.format(new Date(fair.get("start_time").getAsLong() * 1000)) : room.get("activity_time").getAsString());
        row.addProperty("time", format.format(new Date()));
        store.addFirst("user_signups", row);
        row.addProperty("code", "A" + (1000 + row.get("id").getAsInt()));
    }

    /** The signed-in user's answers to this form (or to the unit of a live room), or null. */
    static JsonObject answers(Store store, Request request, JsonObject apply) {
        Integer userId = store.session(request.token);
        if (userId == null) {
            return null;
        }
        for (JsonElement element : store.list("form_answers")) {
            JsonObject record = element.getAsJsonObject();
            if (record.get("unit_id").equals(apply.get("unit_id")) && record.get("user_id").getAsInt() == userId) {
                return record.getAsJsonObject("answers");
            }
        }
        return null;
    }

    /** Whether the module is shown only when some option links to it (then it may be absent). */
    private static boolean shownOnlyByOption(JsonObject apply, JsonObject module) {
        for (JsonElement other : apply.getAsJsonArray("modules")) {
            for (JsonElement resource : other.getAsJsonObject().getAsJsonArray("resource")) {
                for (JsonElement option : resource.getAsJsonObject().getAsJsonArray("options")) {
                    JsonElement event = option.getAsJsonObject().get("event");
                    if (event != null && event.isJsonObject() && "show".equals(event.getAsJsonObject().get("event_type").getAsString())
                            && event.getAsJsonObject().getAsJsonArray("link_module").contains(module.get("logic_id"))) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /** A token in Qiniu's shape (key:sign:base64(policy) with scope and deadline), whose policy the SDK reads
     * before it uploads; recorded in the store so that the file store accepts it. */
    static String upToken(Store store, String scope, String use) {
        JsonObject policy = new JsonObject();
        policy.addProperty("scope", scope);
        policy.addProperty("deadline", System.currentTimeMillis() / 1000 + 3600);
        String token = "stand-in:" + UUID.randomUUID() + ":" + java.util.Base64.getUrlEncoder()
                .encodeToString(policy.toString().getBytes(java.nio.charset.StandardCharsets.UTF_8));
        store.object("upload_tokens").addProperty(token, use);
        return token;
    }
}
