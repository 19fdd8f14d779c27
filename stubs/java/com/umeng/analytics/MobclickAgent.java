/*
 * Stand-in for Umeng analytics (no registry serves it): the calls the app makes are accepted and
 * nothing is sent anywhere.
 */
package com.umeng.analytics;

public class MobclickAgent {

    public enum PageMode { AUTO, MANUAL, LEGACY_AUTO, LEGACY_MANUAL }

    private static long sessionContinueMillis;
    private static PageMode pageMode = PageMode.AUTO;

    public static void setSessionContinueMillis(long millis) {
        sessionContinueMillis = millis;
    }

    public static void setPageCollectionMode(PageMode mode) {
        pageMode = mode;
    }
}
