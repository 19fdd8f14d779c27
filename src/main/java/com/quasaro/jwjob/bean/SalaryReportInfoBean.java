package com.quasaro.jwjob.bean;

/**
 * A salary report; token and url are filled by the two calls that open it. collect: 1 collected.
 */
public class SalaryReportInfoBean {
    public int id;
    public String title;
    public String url;
    public String token;
    public String cover_image;
    public String author;
    public String digest;
    public long time;
    public int collect;
}
