package com.quasaro.jwjob.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * Name suggestions (schools, majors or companies) for the scoop form.
 */
public class MyResources {
    public List<String> list = new ArrayList<>();
}
