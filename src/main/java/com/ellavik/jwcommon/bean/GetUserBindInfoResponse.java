/*
 * Serializable holder of email and phone strings plus weibo and weixin flags; it has no setters,
 * so the strings stay null and the flags false until the object is populated by deserialization or
 * reflection.
 */
package com.ellavik.jwcommon.bean;

import java.io.Serializable;

public class GetUserBindInfoResponse implements Serializable {

    private String email;
    private String phone;
    private boolean weibo;

    public String getEmail() {
        return email;
    }

    /**
     * Returns null when no phone is bound.
     */
    public String getPhone() {
        return phone;
    }

    private boolean weixin;

    public boolean isWeibo() {
        return weibo;
    }

    public boolean isWeixin() {
        return weixin;
    }


}
