/*
 * A comment's text, time and author, read-only, whose getter never returns a null author.
 */
package com.ellavik.jwcommon.bean.job;

import java.io.Serializable;

/**
 * A comment on a job, with its author.
 */
public class JobComentDetill implements Serializable {
    private String content;
    private long publish_time;
    private CommentUser comment_user;

    public String getContent() {
        return content;
    }

    public long getPublish_time() {
        return publish_time;
    }

    /**
     * A missing author yields a new empty CommentUser on every call, so callers can read its
     * fields without a null check, though getAvatar and getNick_name may still return null.
     */
    public CommentUser getComment_user() {
        return comment_user == null ? new CommentUser() : comment_user;
    }

    public static class CommentUser implements Serializable {
        private String avatar;
        private String nick_name;

        public String getAvatar() {
            return avatar;
        }

        public String getNick_name() {
            return nick_name;
        }
    }
}
