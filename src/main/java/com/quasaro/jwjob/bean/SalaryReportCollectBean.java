package com.quasaro.jwjob.bean;

/**
 * The collect state after a collect call: 1 collected, 2 not.
 */
public class SalaryReportCollectBean {
    public int collect;
}
