package com.ellavik.jwcommon.bean;

import java.io.Serializable;

/**
 * A verified check code comes back as a server code that the password change then sends.
 */
public class ResetPwdCheckCodeResponse implements Serializable {
    private String code;

    public String getCode() {
        return code;
    }
}
