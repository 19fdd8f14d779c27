package com.quasaro.position.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * The job types of the home tab's type filter.
 */
public class JobTypesBean {
    private List<Type> list;

    public List<Type> getList() {
        return list == null ? new ArrayList<>() : list;
    }
}
