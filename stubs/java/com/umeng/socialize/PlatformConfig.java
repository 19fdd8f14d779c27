/*
 * Stand-in for Umeng U-Share's platform keys (no registry serves it): keeps what the app sets.
 */
package com.umeng.socialize;

public class PlatformConfig {

    static String weixinAppId;
    static String weixinSecret;

    public static void setWeixin(String appId, String secret) {
        weixinAppId = appId;
        weixinSecret = secret;
    }
}
