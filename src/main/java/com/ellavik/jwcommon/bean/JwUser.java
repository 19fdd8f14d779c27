/*
 * Mirrors the user object field for field, with one getter and one setter per field and no logic.
 * UserInfoCache turns it to and from JSON with Gson to store the session, and reads vip_time in
 * isVip; LoginResponse and PlatformBindAccountResponse carry it inside their answers.
 */
package com.ellavik.jwcommon.bean;

import java.util.List;

/**
 * The signed-in user as the server sends it (user info, login answers).
 */
public class JwUser {

    /**
     * A plain int, so it reads 0 when the field is absent.
     */
    private int id;
    private String mobile;
    private String email;
    private String nickname;
    private String avatar;
    private String gender;
    private String birthday;
    private String intro;
    /**
     * profession and vocation are single strings held apart from the two choice lists below.
     */
    private String profession;
    private String vocation;
    private String user_message_degree;
    /**
     * The two choice lists hold JwInfoPart entries (id and name) for the profession and vocation
     * choosers; they stay null when absent, and their getters return them as stored.
     */
    private List<JwInfoPart> profession_list;
    private List<JwInfoPart> vocation_list;
    /**
     * UserInfoCache.isVip compares this with a millisecond now: a user counts as VIP only while
     * vip_time is greater than now, so 0 (absent) never counts.
     */
    private long vip_time;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getIntro() {
        return intro;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    public String getProfession() {
        return profession;
    }

    public void setProfession(String profession) {
        this.profession = profession;
    }

    public String getVocation() {
        return vocation;
    }

    public void setVocation(String vocation) {
        this.vocation = vocation;
    }

    public String getUser_message_degree() {
        return user_message_degree;
    }

    public void setUser_message_degree(String user_message_degree) {
        this.user_message_degree = user_message_degree;
    }

    public List<JwInfoPart> getProfession_list() {
        return profession_list;
    }

    public void setProfession_list(List<JwInfoPart> profession_list) {
        this.profession_list = profession_list;
    }

    public List<JwInfoPart> getVocation_list() {
        return vocation_list;
    }

    public void setVocation_list(List<JwInfoPart> vocation_list) {
        this.vocation_list = vocation_list;
    }

    public long getVip_time() {
        return vip_time;
    }

    public void setVip_time(long vip_time) {
        this.vip_time = vip_time;
    }
}
