package com.quasaro.jwjob.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * The salary inquiry's choices and the unit whose form the contact link opens.
 */
public class RemunerationResourcesBean {
    public List<Content> jobs = new ArrayList<>();
    public List<Content> citys = new ArrayList<>();
    public String unit_id;
}
