package com.quasaro.user.bean;


/** An education level of the form resources. */
public class EduBackgroundBean {
    private int id;
    private String name;
    public int getId() { return id; }
    public void setId(int id) { this.id = id; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
}
