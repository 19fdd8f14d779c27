/*
 * Mutable Serializable holder of three banner strings: id, name and position. Even the id is
 * stored as a String. The plain getters and setters keep null as given, and no validation or
 * default values are applied.
 */
package com.ellavik.jwcommon.bean;

import java.io.Serializable;

public class JwBannerSenser implements Serializable {
    private String banner_id;
    private String banner_name;
    private String banner_position;

    public String getBanner_id() {
        return banner_id;
    }

    public String getBanner_name() {
        return banner_name;
    }

    public String getBanner_position() {
        return banner_position;
    }

    public void setBanner_id(String banner_id) {
        this.banner_id = banner_id;
    }

    public void setBanner_name(String banner_name) {
        this.banner_name = banner_name;
    }

    public void setBanner_position(String banner_position) {
        this.banner_position = banner_position;
    }
}
