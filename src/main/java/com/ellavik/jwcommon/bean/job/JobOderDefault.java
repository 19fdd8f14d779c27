package com.ellavik.jwcommon.bean.job;

/**
 * One sort choice of the job search: its order value, its name, and whether it is chosen.
 */
public class JobOderDefault {
    private String name;
    private int order;
    private boolean iscus;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getOrder() {
        return order;
    }

    public void setOrder(int order) {
        this.order = order;
    }

    public boolean isIscus() {
        return iscus;
    }

    public void setIscus(boolean iscus) {
        this.iscus = iscus;
    }
}
