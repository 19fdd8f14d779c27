/*
 * Backend stand-in: the user endpoints (ApiClient2, "user" section): SMS codes issued per phone
 * and scene and checked once, login by code (type 1) or by password (2 by user name, 3 and 8 by
 * phone; passwords arrive hashed by EncryptUtils and are stored that way), registration and the
 * signed-in user's info. Users live under "users" in stubs/server/data/user.json.
 */
package com.quasaro.jwjob.stubs.server;

import com.google.gson.JsonObject;

import java.util.Random;

public class UserRoutes implements BackendServer.Routes {

    private final Random random = new Random();

    @Override
    public void register(BackendServer server) {
        Store store = server.store();
        server.route("user/sms-code", request -> {
            String phone = request.require("phone");
            if (!phone.matches("1\\d{10}")) {
                throw new ApiError(ApiError.BAD_REQUEST, "手机号格式不正确");
            }
            String scene = request.require("scene");
            boolean registered = store.find("users", "mobile", phone) != null;
            if ("register".equals(scene) && registered) {
                throw new ApiError(ApiError.REFUSED, "该手机号已注册");
            }
            if ("login".equals(scene) && !registered) {
                throw new ApiError(ApiError.NOT_FOUND, "该手机号未注册");
            }
            String code = String.format("%06d", random.nextInt(1000000));
            store.object("sms_codes").addProperty(scene + ":" + phone, code);
            System.out.println("backend stand-in: SMS code for " + phone + " (" + scene + "): " + code);
            return "验证码已发送";
        });
        server.route("user/login", request -> {
            String type = request.require("type");
            JsonObject user;
            if ("1".equals(type)) {
                String phone = request.require("phone");
                checkCode(store, "login", phone, request.require("code"));
                user = store.find("users", "mobile", phone);
            } else {
                user = "2".equals(type) ? store.find("users", "username", request.require("username"))
                        : store.find("users", "mobile", request.require("phone"));
                if (user == null || !request.require("password").equals(user.get("password").getAsString())) {
                    throw new ApiError(ApiError.REFUSED, "账号或密码错误");
                }
            }
            if (user == null) {
                throw new ApiError(ApiError.NOT_FOUND, "该手机号未注册");
            }
            JsonObject answer = new JsonObject();
            answer.addProperty("token", store.signIn(user.get("id").getAsInt()));
            answer.add("userInfo", publicUser(user));
            answer.addProperty("is_password", user.has("password") ? 0 : 1);
            return answer;
        });
        server.route("user/register", request -> {
            String phone = request.require("phone");
            String password = request.require("password");
            String nickname = request.require("nickname");
            checkCode(store, "register", phone, request.require("code"));
            if (store.find("users", "mobile", phone) != null) {
                throw new ApiError(ApiError.REFUSED, "该手机号已注册");
            }
            JsonObject user = new JsonObject();
            user.addProperty("mobile", phone);
            user.addProperty("nickname", nickname);
            user.addProperty("password", password);
            user.addProperty("user_message_degree", "10%");
            user.addProperty("vip_time", 0);
            store.add("users", user);
            return "注册成功";
        });
        server.route("user/info", request -> {
            // the profile editor's choices come with the user
            JsonObject user = publicUser(request.user());
            user.add("profession_list", store.list("user_professions"));
            user.add("vocation_list", store.list("user_vocations"));
            return user;
        });
    }

    /** A code is good once, for the phone and scene it was issued to. */
    private static void checkCode(Store store, String scene, String phone, String code) throws ApiError {
        JsonObject codes = store.object("sms_codes");
        String key = scene + ":" + phone;
        if (!codes.has(key) || !codes.get(key).getAsString().equals(code)) {
            throw new ApiError(ApiError.REFUSED, "验证码错误");
        }
        codes.remove(key);
    }

    /** The user as JwUser reads it: every field but the password hash. */
    private static JsonObject publicUser(JsonObject user) {
        JsonObject copy = user.deepCopy();
        copy.remove("password");
        return copy;
    }
}
