package com.ellavik.jwcommon.bean;

/**
 * A job fair's site: its page header and the sign-up form's unit (unit_info.id, 0 for none).
 */
public class DChooseSitesInfoBean {
    public String id;
    public String h5_background_url;
    public String name;
    public String activity_time;
    public String address;
    public String activity_status;
    public UnitInfo unit_info;

    public static class UnitInfo {
        public int id;
        public boolean is_login;

        public boolean is_login() {
            return is_login;
        }
    }
}
