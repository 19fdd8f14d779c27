package com.ellavik.jwcommon.bean;

/**
 * An upload token for the file store.
 */
public class QNTokenBean {
    private String token;

    public String getToken() {
        return token;
    }
}
