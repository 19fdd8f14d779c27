/*
 * A filter option whose chosen flag can be switched, and which can be copied so that each copy
 * holds its own flag.
 */
package com.ellavik.jwcommon.bean.job;

import java.io.Serializable;

/**
 * One filter option (education, working years or company scale); iscus marks it chosen.
 */
public class JobEdument implements Serializable, Cloneable {
    private int id;
    private String name;
    private boolean iscus;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public boolean isIscus() {
        return iscus;
    }

    public void setIscus(boolean iscus) {
        this.iscus = iscus;
    }

    /**
     * Object.clone makes a shallow field copy, so changing the copy's iscus leaves the original
     * alone; the catch never runs because the class implements Cloneable.
     */
    @Override
    public JobEdument clone() {
        try {
            return (JobEdument) super.clone();
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }
}
