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
     * String.valueOf never returns null: an absent phone comes back as the text "null".
     */
    public String getPhone() {
        return String.valueOf(phone);
    }

    private boolean weixin;

    public boolean isWeibo() {
        return weibo;
    }

    public boolean isWeixin() {
        return weixin;
    }


}
