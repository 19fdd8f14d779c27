/*
 * Unchecked exception carrying a message, for failures caused by having no network.
 */
package com.renrarel.jwnet.download.utils;

/**
 * desc: 无网络异常
 */
public class NoNetworkException extends RuntimeException {
    public NoNetworkException(String detailMessage) {
        super(detailMessage);
    }
}
