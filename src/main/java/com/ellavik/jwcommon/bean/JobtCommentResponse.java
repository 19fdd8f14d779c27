/*
 * Serializable holder of a single read-only int comment_count, 0 when unset.
 */
package com.ellavik.jwcommon.bean;

import java.io.Serializable;

public class JobtCommentResponse implements Serializable {

    private int comment_count;

    public int getComment_count() {
        return comment_count;
    }
}
