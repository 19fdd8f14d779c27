package com.quasaro.user.bean;

import java.io.Serializable;

/**
 * The user-centre summary: the resume card.
 */
public class UserInfoBean implements Serializable {
    private Cv cv;

    public Cv getCv() {
        return cv;
    }
}
