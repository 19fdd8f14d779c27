package com.renrarel.jwnet;

/**
 * The envelope every API answer comes in: a code ("0" on success), a message and the data.
 */
public class ApiResult<T> {

    public static final String SUCCESS = "0";

    private String code;
    private String msg;
    private T data;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }

    public boolean isSuccess() {
        return SUCCESS.equals(code);
    }
}
