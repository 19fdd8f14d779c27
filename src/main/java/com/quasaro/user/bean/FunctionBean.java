package com.quasaro.user.bean;

import java.util.List;

/** A job field of the form resources, with its positions as children. */
public class FunctionBean {
    private int id;
    private String name;
    private List<FunctionBean> children;
    public int getId() { return id; }
    public void setId(int id) { this.id = id; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public List<FunctionBean> getChildren() { return children; }
    public void setChildren(List<FunctionBean> children) { this.children = children; }
}
