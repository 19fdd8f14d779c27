package com.quasaro.jwjob.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * A page of salary scoops.
 */
public class SalaryListBean {
    public List<SalaryBean> list = new ArrayList<>();
}
