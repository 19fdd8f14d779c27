/*
 * Backend stand-in: a failure answer, sent as the envelope's code and msg.
 */
package com.quasaro.jwjob.stubs.server;

public class ApiError extends Exception {

    /** A field is missing or malformed. */
    public static final String BAD_REQUEST = "400";
    /** The request needs a signed-in user (token header) and has none. */
    public static final String NOT_LOGGED_IN = "401";
    /** The record asked for does not exist. */
    public static final String NOT_FOUND = "404";
    /** A code, password or account check failed. */
    public static final String REFUSED = "403";

    public final String code;

    public ApiError(String code, String msg) {
        super(msg);
        this.code = code;
    }
}
