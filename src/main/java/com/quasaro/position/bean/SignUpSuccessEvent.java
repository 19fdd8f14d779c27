/*
 * Event carrying the id of a sign-up that succeeded, in a single int field.
 */
package com.quasaro.position.bean;

public class SignUpSuccessEvent {

    private int sigupId;

    public int getSigupId() {
        return sigupId;
    }

    public void setSigupId(int sigupId) {
        this.sigupId = sigupId;
    }
}
