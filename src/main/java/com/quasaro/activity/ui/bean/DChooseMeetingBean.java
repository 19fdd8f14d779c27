package com.quasaro.activity.ui.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * A page of job fairs (all.list) and the hot fairs shown above the list.
 */
public class DChooseMeetingBean {
    public All all = new All();
    public List<MeetingData> hot = new ArrayList<>();

    public static class All {
        public List<MeetingData> list = new ArrayList<>();
    }
}
