package com.ellavik.jwcommon.bean;

/**
 * One banner slide. type: 1 web page, 2 image preview, 3 html text, 4 job fair, 5 career talk,
 * 6 apply form.
 */
public class JobSlideShowBean {
    public int id;
    public int type;
    public String name;
    public String link;
    public String cover;
    public String intro;
    public ShareSite share_site;
    public CareerTalk career_talk;
    public UnitInfo unit_info;

    public static class ShareSite {
        public String id;
        public boolean is_apply;
    }

    public static class CareerTalk {
        public int id;
        public int flag;
    }

    public static class UnitInfo {
        public int id;
        public boolean is_login;
    }
}
