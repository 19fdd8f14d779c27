/*
 * A plain holder for one page of items of any type; list stays null until setList is called.
 */
package com.ellavik.jwcommon.bean;

import java.util.List;

/**
 * A page of a list.
 */
public class JwCommonListBean<T> {

    private List<T> list;

    public List<T> getList() {
        return list;
    }

    public void setList(List<T> list) {
        this.list = list;
    }
}
