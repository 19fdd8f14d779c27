package com.quasaro.user.bean;


/** An option of the form resources (job status, skill level): id and name. */
public class JobsStateBean {
    private int id;
    private String name;
    public int getId() { return id; }
    public void setId(int id) { this.id = id; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
}
