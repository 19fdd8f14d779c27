package com.ellavik.jwcommon.bean;

import android.content.Context;
import android.content.SharedPreferences;

import com.alibaba.android.arouter.launcher.ARouter;
import com.ellavik.common.base.BaseApplication;
import com.ellavik.jwcommon.bean.event.UserStateChangeEvent;
import com.google.gson.Gson;

import org.greenrobot.eventbus.EventBus;

import java.util.UUID;

/**
 * The signed-in session (token, user, whether a password is set) and the user's settings, kept
 * in the "user_cache_schema" preferences so they survive a restart.
 */
public class UserInfoCache {

    private static final String SCHEMA = "user_cache_schema";
    private static final String KEY_TOKEN = "token";
    private static final String KEY_USER = "user";
    private static final String KEY_HAS_PWD = "has_pwd";
    private static final String KEY_DEVICE_ID = "device_id";
    private static final String KEY_RECOMMEND = "user_recommend";

    /** The user handed out, shared by every reader while the stored user stays the same. */
    private static String userJson;
    private static JwUser user;

    private static SharedPreferences prefs() {
        return BaseApplication.getInstance().getSharedPreferences(SCHEMA, Context.MODE_PRIVATE);
    }

    public static void putToken(String token) {
        prefs().edit().putString(KEY_TOKEN, token).apply();
        // only a login stores a token: the screens that depend on the login state reload
        EventBus.getDefault().post(new UserStateChangeEvent());
    }

    public static String getToken() {
        return BaseApplication.getInstance() == null ? null : prefs().getString(KEY_TOKEN, null);
    }

    public static void putUser(JwUser user) {
        userJson = user == null ? null : new Gson().toJson(user);
        UserInfoCache.user = user;
        prefs().edit().putString(KEY_USER, userJson).apply();
    }

    public static JwUser getUser() {
        String json = prefs().getString(KEY_USER, null);
        if (json == null || !json.equals(userJson)) {
            userJson = json;
            user = json == null ? null : new Gson().fromJson(json, JwUser.class);
        }
        return user;
    }

    public static boolean isLogin() {
        String token = getToken();
        return token != null && !token.isEmpty();
    }

    public static void putHasPwd(boolean hasPwd) {
        prefs().edit().putBoolean(KEY_HAS_PWD, hasPwd).apply();
    }

    public static boolean getHasPwd() {
        return prefs().getBoolean(KEY_HAS_PWD, false);
    }

    /** A VIP is a signed-in user whose VIP time (ms) lies after now. */
    public static boolean isVip(long now) {
        JwUser user = getUser();
        return isLogin() && user != null && user.getVip_time() > now;
    }

    public static String getDeviceId() {
        String id = prefs().getString(KEY_DEVICE_ID, null);
        if (id == null) {
            id = UUID.randomUUID().toString();
            prefs().edit().putString(KEY_DEVICE_ID, id).apply();
        }
        return id;
    }

    public static boolean getUserRecommend() {
        return prefs().getBoolean(KEY_RECOMMEND, true);
    }

    public static void setUserRecommend(boolean recommend) {
        prefs().edit().putBoolean(KEY_RECOMMEND, recommend).apply();
    }

    /** Ends the session and opens the login screen. */
    public static void exitToLogin() {
        prefs().edit().remove(KEY_TOKEN).remove(KEY_USER).remove(KEY_HAS_PWD).apply();
        EventBus.getDefault().post(new UserStateChangeEvent());
        ARouter.getInstance().build("/user/login").navigation();
    }
}
