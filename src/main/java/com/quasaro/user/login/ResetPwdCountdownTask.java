/*
 * Timer task fired every second by ResetPwdActivity that posts a CountdownTick to the UI thread
 * and holds the counter the ticks share.
 */
package com.quasaro.user.login;

import java.util.TimerTask;

public class ResetPwdCountdownTask extends TimerTask {

    public final ResetPwdActivity activity;
    public int remainingSeconds = 60;

    public ResetPwdCountdownTask(ResetPwdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.runOnUiThread(new CountdownTick(this));
    }
}
