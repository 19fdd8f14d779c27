/*
 * Serializable holder of name and tax_number strings. name has a setter, but tax_number is
 * read-only and stays null unless it is populated by deserialization.
 */
package com.ellavik.jwcommon.bean;

import java.io.Serializable;

public class JwApplayItemInfo implements Serializable {
    private String name;

    public String getName() {
        return name;
    }

    public String getTax_number() {
        return tax_number;
    }

    private String tax_number;
    public void setName(String name) {
        this.name = name;
    }
}
