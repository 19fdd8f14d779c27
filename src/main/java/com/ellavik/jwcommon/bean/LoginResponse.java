package com.ellavik.jwcommon.bean;

/**
 * The answer to a login: the session token, the user and whether a password is set (1 = none).
 */
public class LoginResponse {

    private String token;
    private JwUser userInfo;
    private int is_password;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public JwUser getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(JwUser userInfo) {
        this.userInfo = userInfo;
    }

    public int getIs_password() {
        return is_password;
    }

    public void setIs_password(int is_password) {
        this.is_password = is_password;
    }
}
