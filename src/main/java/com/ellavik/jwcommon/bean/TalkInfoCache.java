/*
 * Stores two integer ids, a talk form id and a career talk id, in one static CacheStore named
 * "talk_cache_info". Each id has its own put and get method, and one method removes both.
 */
package com.ellavik.jwcommon.bean;

import unnamed.CacheStore;

public class TalkInfoCache {

    /**
     * Public and not final, so it can be reassigned or set to null; every method checks for null,
     * making writes and removals no-ops and reads return 0.
     */
    public static CacheStore mSPrefHelper = new CacheStore("talk_cache_info");
    private static final String KEY_TALK_FORM_ID = "talk_form_id";
    private static final String KEY_CAREER_TALK = "career_talk_id";

    public static void putFormId(int formId) {
        if (mSPrefHelper != null) {
            mSPrefHelper.putInt(KEY_TALK_FORM_ID, formId);
        }
    }

    public static int getFormId() {
        if (mSPrefHelper != null) {
            return mSPrefHelper.getInt(KEY_TALK_FORM_ID);
        }
        return 0;
    }

    public static void putCareerTalk(int id) {
        if (mSPrefHelper != null) {
            mSPrefHelper.putInt(KEY_CAREER_TALK, id);
        }
    }

    public static int getCareerTalk() {
        if (mSPrefHelper != null) {
            return mSPrefHelper.getInt(KEY_CAREER_TALK);
        }
        return 0;
    }

    /**
     * Removes both keys together so a stale form id is not left paired with a new career talk id.
     */
    public static void clearTalkInfo() {
        if (mSPrefHelper != null) {
            mSPrefHelper.remove(KEY_TALK_FORM_ID);
            mSPrefHelper.remove(KEY_CAREER_TALK);
        }
    }

}
