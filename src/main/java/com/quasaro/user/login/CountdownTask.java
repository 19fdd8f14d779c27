/*
 * Timer-thread task that posts one countdown tick per run to the activity's UI thread; the ticks
 * read and decrement its remainingSeconds, starting at 60.
 */
package com.quasaro.user.login;

import java.util.TimerTask;

public class CountdownTask extends TimerTask {
    public int remainingSeconds = 60;
    public final LoginActivity activity;

    public CountdownTask(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.runOnUiThread(new CountdownTickTask(this));
    }

}
