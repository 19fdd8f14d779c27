package com.ellavik.jwcommon.bean;

/** The "data" of an image upload's answer: the file's key and link, and the key the profile stores. */
public class UploadImageBean {
    private String key;
    private String link;
    private String customer_uniq_key;

    public String getKey() {
        return key;
    }

    public String getLink() {
        return link;
    }

    public String getCustomer_uniq_key() {
        return customer_uniq_key;
    }
}
