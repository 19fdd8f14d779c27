package com.quasaro.position.bean;

/**
 * Posted by the comment dialog with the text to send.
 */
public class CommentJobEvent {
    private final String content;

    public CommentJobEvent(String content) {
        this.content = content;
    }

    public String getContent() {
        return content;
    }
}
