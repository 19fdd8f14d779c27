package com.quasaro.position.bean;

/**
 * A job type: its id filters the job feed.
 */
public class Type {
    private int id;
    private String name;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
