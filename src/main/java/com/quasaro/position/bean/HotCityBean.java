package com.quasaro.position.bean;

/**
 * A hot city of the city picker.
 */
public class HotCityBean {
    private int id;
    private String name;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
