package com.ellavik.jwcommon.bean;

/**
 * A career talk or live room. flag 1 = coming (can be reserved), 2 = live now, others = replay.
 */
public class Talk {
    public int id;
    public String cover;
    public String name;
    public String activity_time;
    public int flag;
    public boolean has_apply_btn;
    public boolean is_apply;
    public int hot_num;
    public UnitInfo unit_info = new UnitInfo();

    public static class UnitInfo {
        public int id;
        public boolean is_login;
    }
}
