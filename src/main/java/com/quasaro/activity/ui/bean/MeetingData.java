package com.quasaro.activity.ui.bean;

/**
 * One job fair ("双选会") in the fair lists. start_time and end_time are Unix seconds.
 */
public class MeetingData {
    public String id;
    public String h5_background_url;
    public String name;
    public long start_time;
    public long end_time;
    public String activity_time;
    public String address;
    public String activity_status;
    public boolean is_apply;

    public boolean is_apply() {
        return is_apply;
    }
}
