/*
 * Serializable holder of one read-only int status, 0 until populated.
 */
package com.ellavik.jwcommon.bean;

import java.io.Serializable;

public class CollectionResponse implements Serializable{

    public int getStatus() {
        return status;
    }

    private int status;

}
