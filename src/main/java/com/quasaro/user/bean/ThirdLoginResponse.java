package com.quasaro.user.bean;

import com.ellavik.jwcommon.bean.JwUser;

import java.io.Serializable;

/**
 * Answer to a third-party login: type 1 means the account is bound and token/userInfo are set;
 * any other type means the platform account still has to be bound to a phone.
 */
public class ThirdLoginResponse implements Serializable {
    private int type;
    private String token;
    private JwUser userInfo;
    private String is_password;

    public int getType() {
        return type;
    }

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
