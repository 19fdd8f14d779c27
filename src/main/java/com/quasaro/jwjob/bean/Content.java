package com.quasaro.jwjob.bean;

/**
 * A choice of the salary inquiry (a position or a city); isSelect marks the chosen city.
 */
public class Content {
    public String id;
    public String name;
    private boolean isSelect;

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }
}
