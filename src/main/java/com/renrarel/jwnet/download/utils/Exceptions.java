/*
 * Static helper that throws an IllegalArgumentException with the given message.
 */
package com.renrarel.jwnet.download.utils;

/**
 * desc: 异常封装
 */
public class Exceptions {

    public static void illegalArgument(String msg) {
        throw new IllegalArgumentException(msg);
    }
}
