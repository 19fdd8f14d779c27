/*
 * Timer task that hands a TickTask to the activity's UI thread each period and owns the shared
 * 60-second counter.
 */
package com.quasaro.user.my.ui;

import java.util.TimerTask;

class CountdownTask extends TimerTask {
    final BindAccountActivity activity;
    int secondsLeft = 60;

    CountdownTask(BindAccountActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.runOnUiThread(new TickTask(this));
    }
}
