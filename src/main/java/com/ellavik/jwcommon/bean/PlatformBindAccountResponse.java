package com.ellavik.jwcommon.bean;

import java.io.Serializable;

/**
 * Answer to binding a third-party account to a phone: the session it opens.
 */
public class PlatformBindAccountResponse implements Serializable {
    private String token;
    private JwUser userInfo;
    private String is_password;

    public String getToken() {
        return token;
    }

    public JwUser getUserInfo() {
        return userInfo;
    }

    public String getIs_password() {
        return is_password;
    }
}
