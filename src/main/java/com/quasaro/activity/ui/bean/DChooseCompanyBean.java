package com.quasaro.activity.ui.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * A company taking part in a job fair.
 */
public class DChooseCompanyBean {
    public int id;
    public String logo;
    public String name;
    public String overview;
    public List<Label> labels = new ArrayList<>();

    public static class Label {
        public String name;
    }
}
