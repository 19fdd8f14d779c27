/*
 * Six text fields with getters and no setters; each starts as an empty string, so a Cv made with
 * no data reads empty, never null, and being Serializable it can be serialized whole.
 */
package com.quasaro.user.bean;

import java.io.Serializable;

/**
 * Resume summary shown on the user-centre tab. Empty texts mean "not filled in".
 */
public class Cv implements Serializable {
    private String avatar = "";
    private String name = "";
    private String school = "";
    private String educ = "";
    private String major = "";
    private String perfect = "";

    public String getAvatar() {
        return avatar;
    }

    public String getName() {
        return name;
    }

    public String getSchool() {
        return school;
    }

    public String getEduc() {
        return educ;
    }

    public String getMajor() {
        return major;
    }

    public String getPerfect() {
        return perfect;
    }
}
