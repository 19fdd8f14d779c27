/*
 * Backend stand-in: the user area's account and user-centre endpoints (class AccountRoutes, one of BackendServer.AREAS):
 * check codes for the account screens (kept per action and phone/e-mail, good once), third-party
 * login and binding, password reset and change, phone/e-mail and WeChat/Weibo binding, logout,
 * the user-centre summary, profile edits, collections (the position area's "position_collections"), reading history, comments, sign-ups,
 * messages, interview invitations, feedback and a company's career talks. Seed data under the
 * "user_*" keys of stubs/server/data/user-centre.json; jobs and talks come from the position area's data.
 */
package com.quasaro.jwjob.stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Random;
import java.util.UUID;

public class AccountRoutes implements BackendServer.Routes {

    private final Random random = new Random();

    @Override
    public void register(BackendServer server) {
        Store store = server.store();
        // --- check codes ---
        server.route("user/check-code/send", request -> issue(store, request.require("action"), account(request)));
        server.route("user/code/send", request -> issue(store, request.require("action"), account(request)));
        server.route("user/verify-code/send", request -> issue(store, request.require("scene"), account(request)));
        server.route("user/check-code/verify", request -> {
            check(store, "1".equals(request.param("type")) ? "updateMobile" : "updateEmail", account(request), request.require("check_code"));
            return "验证成功";
        });
        server.route("user/password/check-code", request -> {
            String account = account(request);
            check(store, "updatePassword", account, request.require("code"));
            String ticket = UUID.randomUUID().toString().replace("-", "");
            store.object("user_reset_tickets").addProperty(account, ticket);
            JsonObject answer = new JsonObject();
            answer.addProperty("code", ticket);
            return answer;
        });
        // --- passwords ---
        server.route("user/password/reset", request -> {
            String account = account(request);
            JsonObject user = "2".equals(request.param("type")) ? store.find("users", "email", account) : store.find("users", "mobile", account);
            setPassword(store, user, account, request);
            return "密码已重置";
        });
        server.route("user/password", request -> {
            JsonObject user = request.user();
            setPassword(store, user, request.require("phone"), request);
            return "密码已设置";
        });
        // --- third-party accounts ---
        server.route("user/third-login", request -> {
            String platform = request.require("type");
            JsonObject user = findThird(store, platform, request.require("uid"));
            JsonObject answer = new JsonObject();
            answer.addProperty("type", user == null ? 2 : 1);
            if (user != null) {
                signIn(store, user, answer);
            }
            return answer;
        });
        server.route("user/third-bind", request -> {
            String phone = request.require("phone");
            check(store, "thirdLogin", phone, request.require("check_code"));
            JsonObject user = store.find("users", "mobile", phone);
            if (user == null) {
                user = new JsonObject();
                user.addProperty("mobile", phone);
                user.addProperty("nickname", request.param("nickname"));
                user.addProperty("avatar", request.param("avatar"));
                user.addProperty("user_message_degree", "10%");
                store.add("users", user);
            }
            user.addProperty(thirdKey(request.require("platform")), request.require("uid"));
            JsonObject answer = new JsonObject();
            signIn(store, user, answer);
            return answer;
        });
        // --- binding ---
        server.route("user/bind-info", request -> {
            JsonObject user = request.user();
            JsonObject answer = new JsonObject();
            answer.addProperty("phone", text(user, "mobile"));
            answer.addProperty("email", text(user, "email"));
            answer.addProperty("weixin", user.has(thirdKey("1")));
            answer.addProperty("weibo", user.has(thirdKey("2")));
            return answer;
        });
        server.route("user/bind", request -> {
            JsonObject user = request.user();
            String type = request.require("type");
            if ("1".equals(type) || "2".equals(type)) {
                String field = "1".equals(type) ? "mobile" : "email";
                String value = request.require(field);
                String code = request.require("code");
                String prefix = "1".equals(type) ? "Mobile" : "Email";
                if (!takeCode(store, "set" + prefix, value, code) && !takeCode(store, "update" + prefix, value, code)) {
                    throw new ApiError(ApiError.REFUSED, "验证码错误");
                }
                JsonObject other = store.find("users", field, value);
                if (other != null && other != user) {
                    throw new ApiError(ApiError.REFUSED, "已被其他账号绑定");
                }
                user.addProperty(field, value);
            } else {
                // WeChat is bound as type 3, Weibo as 4; login and unbind call them 1 and 2
                user.addProperty(thirdKey("3".equals(type) ? "1" : "2"), request.require("uid"));
            }
            return bindState(user);
        });
        server.route("user/unbind", request -> {
            JsonObject user = request.user();
            user.remove(thirdKey(request.require("type")));
            return bindState(user);
        });
        server.route("user/logout", request -> {
            request.user();
            store.signOut(request.token);
            return "已退出";
        });
        // --- user centre ---
        server.route("user/center", request -> {
            JsonObject user = request.user();
            JsonObject cv = new JsonObject();
            JsonObject resume = store.find("resumes", "user_id", user.get("id").getAsInt());
            JsonObject info = resume == null ? new JsonObject() : resume.getAsJsonObject("user_info");
            cv.addProperty("name", text(info, "name"));
            cv.addProperty("avatar", info.has("avatar") && !text(info, "avatar").isEmpty() ? text(info, "avatar") : text(user, "avatar"));
            JsonArray educ = resume == null || !resume.has("educ_list") ? new JsonArray() : resume.getAsJsonArray("educ_list");
            JsonObject first = educ.size() == 0 ? new JsonObject() : educ.get(0).getAsJsonObject();
            cv.addProperty("school", text(first, "school"));
            cv.addProperty("major", text(first, "major"));
            cv.addProperty("educ", first.has("educ_info") ? text(first.getAsJsonObject("educ_info"), "educ_name") : "");
            cv.addProperty("perfect", text(user, "user_message_degree"));
            JsonObject answer = new JsonObject();
            answer.add("cv", cv);
            return answer;
        });
        server.route("user/update", request -> {
            JsonObject user = request.user();
            for (String field : new String[]{"nickname", "avatar", "intro", "birthday"}) {
                if (request.param(field) != null) {
                    user.addProperty(field, request.param(field));
                }
            }
            // gender comes as its code and is kept as the text the profile shows; an unknown part id (0) keeps the part
            if (request.intParam("gender", 0) > 0) {
                user.addProperty("gender", GENDERS[request.intParam("gender", 0)]);
            }
            setPart(store, user, "profession", "user_professions", request.intParam("profession_id", 0));
            setPart(store, user, "vocation", "user_vocations", request.intParam("vocation_id", 0));
            return "保存成功";
        });
        server.route("user/avatar", request -> {
            request.user();
            JsonObject answer = new JsonObject();
            String name = request.requireFiles("file").get(0);
            store.object("files").addProperty("/files/avatar/" + name, java.util.Base64.getEncoder().encodeToString(request.contents.get(name)));
            answer.addProperty("url", server.url() + "/files/avatar/" + name);
            return answer;
        });
        server.route("user/feedback", request -> {
            JsonObject feedback = new JsonObject();
            feedback.addProperty("user_id", userId(store, request.param("token") != null ? request.param("token") : request.token));
            feedback.addProperty("content", request.require("content"));
            feedback.addProperty("images", request.param("file_customer_uniq_key"));
            return store.add("user_feedback", feedback);
        });
        // --- collections, history, comments ---
        server.route("user/collections", request -> {
            int user = request.user().get("id").getAsInt();
            JsonArray ids = new JsonArray();
            for (JsonElement element : store.list("position_collections")) {
                if (element.getAsJsonObject().get("user_id").getAsInt() == user) {
                    ids.add(element.getAsJsonObject().get("job_id"));
                }
            }
            return page(jobs(store, ids), request, 20);
        });
        server.route("user/collection/cancel", request -> {
            int user = request.user().get("id").getAsInt();
            int job = Integer.parseInt(request.require("id"));
            for (JsonElement element : store.list("position_collections")) {
                JsonObject record = element.getAsJsonObject();
                if (record.get("user_id").getAsInt() == user && record.get("job_id").getAsInt() == job) {
                    store.list("position_collections").remove(record);
                    return "已取消收藏";
                }
            }
            throw new ApiError(ApiError.NOT_FOUND, "未收藏该职位");
        });
        server.route("user/history", request -> {
            // the signed-in user's history, else this device's
            Integer user = store.session(request.token);
            JsonArray ids = ids(store.object("user_history"), user != null ? String.valueOf(user) : request.require("device_id"));
            return page(jobs(store, ids), request, 20);
        });
        server.route("user/comments", request -> {
            int user = request.user().get("id").getAsInt();
            JsonArray list = new JsonArray();
            for (JsonElement element : store.list("user_comments")) {
                JsonObject comment = element.getAsJsonObject();
                JsonObject job = store.find("position_jobs", "id", comment.get("job_id").getAsInt());
                if (comment.get("user_id").getAsInt() == user && job != null) {
                    JsonObject row = comment.deepCopy();
                    row.add("comment_job", withApplied(store, user, job));
                    list.add(row);
                }
            }
            return page(list, request, 20);
        });
        server.route("user/sign-ups", request -> {
            int user = request.user().get("id").getAsInt();
            JsonArray list = new JsonArray();
            for (JsonElement element : store.list("user_signups")) {
                if (element.getAsJsonObject().get("user_id").getAsInt() == user) {
                    list.add(element);
                }
            }
            return page(list, request, 5);
        });
        // --- messages and interviews ---
        server.route("user/message/top", request -> {
            int user = request.user().get("id").getAsInt();
            JsonArray list = new JsonArray();
            for (JsonElement element : store.list("user_message_types")) {
                JsonObject top = element.getAsJsonObject().deepCopy();
                int unread = 0;
                for (JsonObject message : messages(store, user, top.get("type").getAsInt())) {
                    unread += message.get("is_view").getAsBoolean() ? 0 : 1;
                }
                top.addProperty("unread", unread);
                list.add(top);
            }
            return list;
        });
        server.route("user/message/list", request -> messagePage(store, request));
        server.route("user/message/seen", request -> messagePage(store, request));
        server.route("user/message/read", request -> {
            int user = request.user().get("id").getAsInt();
            int unread = 0;
            for (JsonObject message : messages(store, user, -1)) {
                if (message.get("notice_id").getAsInt() == request.intParam("notice_id", -1)) {
                    message.addProperty("is_view", true);
                }
                unread += message.get("is_view").getAsBoolean() ? 0 : 1;
            }
            JsonObject answer = new JsonObject();
            answer.addProperty("unread", unread);
            return answer;
        });
        server.route("user/interview", request -> interview(store, request));
        server.route("user/interview/status", request -> {
            JsonObject invite = findInvite(store, request);
            if (invite.get("status").getAsInt() != 1) {
                throw new ApiError(ApiError.REFUSED, "该邀请已处理");
            }
            invite.addProperty("status", request.intParam("status", 1));
            return interview(store, request);
        });
        server.route("user/preach", request -> {
            int company = request.intParam("target_id", 0);
            JsonArray list = new JsonArray();
            for (JsonElement element : store.list("position_talks")) {
                if (element.getAsJsonObject().get("company_id").getAsInt() == company) {
                    list.add(element);
                }
            }
            JsonObject answer = new JsonObject();
            answer.add("list", slice(list, request.intParam("page", 1), request.intParam("page_size", 20)));
            return answer;
        });
    }

    // --- codes ---

    private Object issue(Store store, String action, String account) {
        // Codes are six random digits (nextInt below 1000000, zero-padded, so 42 gives "000042"),
        // and they are printed to standard output with their action and account rather than
        // delivered by SMS or e-mail. Each code is kept under "action:account" in sms_codes until
        // takeCode matches it once, and a new issue for the same pair replaces the old code.
        String code = String.format("%06d", random.nextInt(1000000));
        store.object("sms_codes").addProperty(action + ":" + account, code);
        System.out.println("backend stand-in: check code for " + account + " (" + action + "): " + code);
        return "验证码已发送";
    }

    private static boolean takeCode(Store store, String action, String account, String code) {
        JsonObject codes = store.object("sms_codes");
        String key = action + ":" + account;
        if (codes.has(key) && codes.get(key).getAsString().equals(code)) {
            codes.remove(key);
            return true;
        }
        return false;
    }

    private static void check(Store store, String action, String account, String code) throws ApiError {
        if (!takeCode(store, action, account, code)) {
            throw new ApiError(ApiError.REFUSED, "验证码错误");
        }
    }

    /** The phone or e-mail a request is about, under whichever name the screen sends it. */
    private static String account(Request request) throws ApiError {
        for (String name : new String[]{"phone", "mobile", "email"}) {
            String value = request.param(name);
            if (value != null && !value.trim().isEmpty()) {
                return value.trim();
            }
        }
        throw new ApiError(ApiError.BAD_REQUEST, "缺少参数 phone");
    }

    private static void setPassword(Store store, JsonObject user, String account, Request request) throws ApiError {
        String password = request.require("password");
        if (!password.equals(request.require("confirm_password"))) {
            throw new ApiError(ApiError.BAD_REQUEST, "两次输入的密码不一致");
        }
        JsonObject tickets = store.object("user_reset_tickets");
        if (!tickets.has(account) || !tickets.get(account).getAsString().equals(request.require("code"))) {
            throw new ApiError(ApiError.REFUSED, "验证码已失效");
        }
        if (user == null) {
            throw new ApiError(ApiError.NOT_FOUND, "账号不存在");
        }
        tickets.remove(account);
        user.addProperty("password", password);
    }

    // --- users ---

    private static String thirdKey(String platform) {
        return "third_" + platform;
    }

    private static JsonObject findThird(Store store, String platform, String uid) {
        return store.find("users", thirdKey(platform), uid);
    }

    private static void signIn(Store store, JsonObject user, JsonObject answer) {
        answer.addProperty("token", store.signIn(user.get("id").getAsInt()));
        JsonObject info = user.deepCopy();
        info.remove("password");
        answer.add("userInfo", info);
        answer.addProperty("is_password", user.has("password") ? "0" : "1");
    }

    private static JsonObject bindState(JsonObject user) {
        JsonObject answer = new JsonObject();
        answer.addProperty("weixin", user.has(thirdKey("1")));
        answer.addProperty("weibo", user.has(thirdKey("2")));
        return answer;
    }

    private static String text(JsonObject object, String field) {
        return object.has(field) && !object.get(field).isJsonNull() ? object.get(field).getAsString() : "";
    }

    private static Integer userId(Store store, String token) {
        return store.session(token);
    }

    private static final String[] GENDERS = {"", "男", "女", "保密"};

    private static void setPart(Store store, JsonObject user, String field, String key, int id) {
        JsonObject part = store.find(key, "id", id);
        if (part != null) {
            user.addProperty(field, part.get("name").getAsString());
        }
    }

    // --- lists ---

    static JsonArray ids(JsonObject byOwner, Object owner) {
        String key = owner instanceof JsonObject ? ((JsonObject) owner).get("id").getAsString() : String.valueOf(owner);
        if (!byOwner.has(key)) {
            byOwner.add(key, new JsonArray());
        }
        return byOwner.getAsJsonArray(key);
    }

    private static JsonArray jobs(Store store, JsonArray ids) {
        JsonArray list = new JsonArray();
        for (JsonElement id : ids) {
            JsonObject job = store.find("position_jobs", "id", id.getAsInt());
            if (job != null) {
                list.add(job);
            }
        }
        return list;
    }

    private static JsonObject withApplied(Store store, int user, JsonObject job) {
        JsonObject copy = job.deepCopy();
        boolean applied = false;
        for (JsonElement element : store.list("position_applications")) {
            JsonObject record = element.getAsJsonObject();
            applied |= record.get("user_id").getAsInt() == user && record.get("job_id").getAsInt() == job.get("id").getAsInt();
        }
        copy.addProperty("is_push", applied);
        return copy;
    }

    private static JsonArray slice(JsonArray all, int page, int limit) {
        JsonArray part = new JsonArray();
        for (int i = (page - 1) * limit; i < Math.min(all.size(), page * limit); i++) {
            part.add(all.get(i));
        }
        return part;
    }

    private static JsonObject page(JsonArray all, Request request, int defaultLimit) {
        int page = Math.max(1, request.intParam("page", 1));
        JsonObject answer = new JsonObject();
        answer.addProperty("current_page", page);
        answer.add("list", slice(all, page, request.intParam("limit", defaultLimit)));
        return answer;
    }

    private static java.util.List<JsonObject> messages(Store store, int user, int type) {
        java.util.List<JsonObject> list = new java.util.ArrayList<>();
        for (JsonElement element : store.list("user_messages")) {
            JsonObject message = element.getAsJsonObject();
            if (message.get("user_id").getAsInt() == user && (type == -1 || message.get("notice_type").getAsInt() == type)) {
                list.add(message);
            }
        }
        return list;
    }

    /** Messages of a type, newest first, after the notice id the list already shows (id 0: from the top). */
    private static JsonObject messagePage(Store store, Request request) throws ApiError {
        int user = request.user().get("id").getAsInt();
        int after = request.intParam("id", 0);
        JsonArray list = new JsonArray();
        java.util.List<JsonObject> all = messages(store, user, request.intParam("type", -1));
        all.sort((a, b) -> b.get("notice_id").getAsInt() - a.get("notice_id").getAsInt());
        for (JsonObject message : all) {
            JsonObject job = store.find("position_jobs", "id", message.get("job_id").getAsInt());
            if ((after == 0 || message.get("notice_id").getAsInt() < after) && job != null && list.size() < 20) {
                JsonObject row = job.deepCopy();
                row.addProperty("notice_id", message.get("notice_id").getAsInt());
                row.addProperty("notice_type", message.get("notice_type").getAsInt());
                row.addProperty("is_view", message.get("is_view").getAsBoolean());
                JsonObject feedback = new JsonObject();
                feedback.addProperty("info", text(message, "feedback"));
                row.add("feedback", feedback);
                if (message.has("invited_id")) {
                    JsonObject invite = store.find("user_interviews", "id", message.get("invited_id").getAsInt());
                    JsonObject invited = new JsonObject();
                    invited.addProperty("id", invite.get("id").getAsInt());
                    invited.addProperty("status", invite.get("status").getAsInt());
                    row.add("invited", invited);
                    row.add("hr_info", invite.get("hr_info"));
                }
                list.add(row);
            }
        }
        JsonObject answer = new JsonObject();
        answer.add("list", list);
        return answer;
    }

    private static JsonObject findInvite(Store store, Request request) throws ApiError {
        JsonObject invite = store.find("user_interviews", "id", request.require("invited_id"));
        if (invite == null || invite.get("user_id").getAsInt() != request.user().get("id").getAsInt()) {
            throw new ApiError(ApiError.NOT_FOUND, "面试邀请不存在");
        }
        return invite;
    }

    private static final String[] STATUS = {"", "待处理", "已接受", "", "", "已拒绝"};

    private static JsonObject interview(Store store, Request request) throws ApiError {
        JsonObject invite = findInvite(store, request);
        JsonObject job = store.find("position_jobs", "id", invite.get("job_id").getAsInt());
        JsonObject answer = invite.deepCopy();
        answer.addProperty("company_logo", text(job, "company_logo"));
        answer.addProperty("company_name", text(job, "company_name"));
        answer.addProperty("position_name", text(job, "position_name"));
        answer.addProperty("position_income", text(job, "income"));
        int status = invite.get("status").getAsInt();
        answer.addProperty("status_info", STATUS[status]);
        answer.addProperty("feed_info", status == 2 ? "已接受面试" : status == 5 ? "已拒绝面试" : "邀请你参加面试");
        return answer;
    }
}
