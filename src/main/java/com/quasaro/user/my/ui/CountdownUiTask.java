/*
 * Updates the get-code view for one countdown tick on the UI thread, reading and decrementing the
 * counter t held by InitPwdCountdownTask.
 */
package com.quasaro.user.my.ui;

import java.util.TimerTask;

import unnamed.ResourceIds2;

public class CountdownUiTask extends TimerTask {
    public final InitPwdCountdownTask countdownTask;

    public CountdownUiTask(InitPwdCountdownTask countdownTask) {
        this.countdownTask = countdownTask;
    }

    @Override
    public void run() {
        // The count is shown before it is decremented, so a count starting at 60 shows 60 down to
        // 1. The tick at 60 seconds finds 0, which restores and re-enables the view and cancels
        // the task.
        if (countdownTask.t <= 0) {
            countdownTask.activity.getCodeView.setText(countdownTask.activity.getString(ResourceIds2.StringIds.get_check_code));
            countdownTask.activity.getCodeView.setEnabled(true);
            countdownTask.cancel();
        } else {
            countdownTask.activity.getCodeView.setText(countdownTask.t + countdownTask.activity.getString(ResourceIds2.StringIds.second_left));
            countdownTask.activity.getCodeView.setEnabled(false);
            countdownTask.t--;
        }
    }

}
