/*
 * Runs once on the UI thread for each CountdownTask tick, showing the remaining seconds on the
 * activity's code button while disabling it, or at zero restoring the button.
 */
package com.quasaro.user.my.ui;

import java.util.TimerTask;

import unnamed.ResourceIds2;

class TickTask extends TimerTask {
    private final CountdownTask countdown;

    TickTask(CountdownTask countdown) {
        this.countdown = countdown;
    }

    @Override
    public void run() {
        // The counter starts at 60 and is decremented after it is shown, so the button reads 60
        // down to 1, and the 61st tick, about 60 seconds in, re-enables it.
        if (countdown.secondsLeft <= 0) {
            countdown.activity.getCodeView.setText(countdown.activity.getString(ResourceIds2.string.get_check_code));
            countdown.activity.getCodeView.setEnabled(true);
            // stop the scheduled countdown, not this one-shot UI task
            countdown.cancel();
        } else {
            countdown.activity.getCodeView.setText(countdown.secondsLeft + countdown.activity.getString(ResourceIds2.string.second_left));
            countdown.activity.getCodeView.setEnabled(false);
            countdown.secondsLeft--;
        }
    }
}
