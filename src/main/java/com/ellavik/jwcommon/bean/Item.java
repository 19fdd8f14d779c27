package com.ellavik.jwcommon.bean;

import java.util.List;

/**
 * A node of a cascade choice (city, category): name shown, value sent, children (null for a leaf).
 */
public class Item {
    public String name;
    public String value;
    public List<Item> children;
    private boolean check;

    public Item(String name, String value) {
        this.name = name;
        this.value = value;
    }

    public Item(String name, String value, List<Item> children) {
        this(name, value);
        this.children = children;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }
}
