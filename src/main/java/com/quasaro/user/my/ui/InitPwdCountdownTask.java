/*
 * Timer task whose t counts the remaining seconds from 60. Each tick posts CountdownUiTask to the
 * UI thread, which reads and decrements t.
 */
package com.quasaro.user.my.ui;

import java.util.TimerTask;

public class InitPwdCountdownTask extends TimerTask {

    public final InitPwdActivity activity;
    public int t = 60;

    public InitPwdCountdownTask(InitPwdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.runOnUiThread(new CountdownUiTask(this));
    }
}
