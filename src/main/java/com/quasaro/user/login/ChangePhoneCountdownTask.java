/*
 * Timer task for ChangePhoneActivity that holds the 60-second count and posts each tick to the
 * activity's UI thread as a ChangePhoneCountdownTick.
 */
package com.quasaro.user.login;

import java.util.TimerTask;

public class ChangePhoneCountdownTask extends TimerTask {
    public int remainingSeconds = 60;

    public final ChangePhoneActivity activity ;

    public ChangePhoneCountdownTask(ChangePhoneActivity activity) {
        this.activity = activity;
    }

        @Override
        public void run() {
            activity.runOnUiThread(new ChangePhoneCountdownTick(this));
        }


}
