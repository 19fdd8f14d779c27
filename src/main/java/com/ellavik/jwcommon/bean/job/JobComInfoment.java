/*
 * A read-only holder of a company's header fields. It has only getters, so its values come from
 * deserialization, and being Serializable it can be passed in a Bundle.
 */
package com.ellavik.jwcommon.bean.job;

import java.io.Serializable;

/**
 * A company's header data on the company page.
 */
public class JobComInfoment implements Serializable {
    private String company_name;
    private String logo;
    private String scale;
    private boolean is_hunter;
    private String address;
    private String overview;

    public String getCompany_name() {
        return company_name;
    }

    public String getLogo() {
        return logo;
    }

    public String getScale() {
        return scale;
    }

    /**
     * The boolean getter takes the isIs_ prefix from the field name; it returns false when the
     * field is absent.
     */
    public boolean isIs_hunter() {
        return is_hunter;
    }

    public String getAddress() {
        return address;
    }

    public String getOverview() {
        return overview;
    }
}
