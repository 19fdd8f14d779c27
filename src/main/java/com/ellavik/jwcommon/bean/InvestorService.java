/*
 * Mutable Serializable holder of three ints, active, expire_time and has_join, each with a plain
 * getter and setter. No validation is done, so any int, including a negative one, is stored as
 * given.
 */
package com.ellavik.jwcommon.bean;

import java.io.Serializable;

public class InvestorService implements Serializable {

    private int active;
    private int expire_time;
    private int has_join;

    public int getActive() {
        return active;
    }

    public int getExpire_time() {
        return expire_time;
    }

    public int getHas_join() {
        return has_join;
    }

    public void setActive(int active) {
        this.active = active;
    }

    public void setExpire_time(int expire_time) {
        this.expire_time = expire_time;
    }

    public void setHas_join(int has_join) {
        this.has_join = has_join;
    }
}
