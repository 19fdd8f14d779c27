package com.quasaro.jwjob.bean;

/**
 * The answer to a scoop submit or delete: status "0" is done.
 */
public class GotoScoop {
    public String status;
}
