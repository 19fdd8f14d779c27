/*
 * Carries a news or special page's fields through plain getters and setters with no logic of their
 * own. Because it is Serializable, a whole instance can be put into an Intent or Bundle and read
 * back on the next screen.
 */
package com.ellavik.jwcommon.bean;

import java.io.Serializable;

/**
 * A news or special page opened in the web page screen: what is shown, shared and collected.
 */
public class JwInformation implements Serializable {
    /**
     * Each string field is null and is_follow is 0 until a setter or deserialization fills it; no
     * getter substitutes a default, so callers must handle null.
     */
    private String news_id;
    private String news_title;
    private String intro;
    private String share_url;
    private String special_share_img;
    private String special_cover;
    private int is_follow;

    public String getNews_id() { return news_id; }
    public void setNews_id(String news_id) { this.news_id = news_id; }
    public String getNews_title() { return news_title; }
    public void setNews_title(String news_title) { this.news_title = news_title; }
    public String getIntro() { return intro; }
    public void setIntro(String intro) { this.intro = intro; }
    public String getShare_url() { return share_url; }
    public void setShare_url(String share_url) { this.share_url = share_url; }
    public String getSpecial_share_img() { return special_share_img; }
    public void setSpecial_share_img(String special_share_img) { this.special_share_img = special_share_img; }
    public String getSpecial_cover() { return special_cover; }
    public void setSpecial_cover(String special_cover) { this.special_cover = special_cover; }
    public int getIs_follow() { return is_follow; }
    public void setIs_follow(int is_follow) { this.is_follow = is_follow; }
}
