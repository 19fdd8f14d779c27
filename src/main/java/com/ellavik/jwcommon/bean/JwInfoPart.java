package com.ellavik.jwcommon.bean;

import java.io.Serializable;

/**
 * One choice of the user's profession or vocation list.
 */
public class JwInfoPart implements Serializable {
    private int id;
    private String name;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
