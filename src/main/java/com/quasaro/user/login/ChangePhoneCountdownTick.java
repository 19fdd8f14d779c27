/*
 * One countdown step, run on the UI thread, that reads and decrements the owning task's counter
 * and updates the activity's get-code button.
 */
package com.quasaro.user.login;

import java.util.TimerTask;

import unnamed.ResourceIds2.StringIds;

public class ChangePhoneCountdownTick extends TimerTask {
    public final ChangePhoneCountdownTask task;

    public ChangePhoneCountdownTick(ChangePhoneCountdownTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        // Starting from 60, ticks one to sixty show 60 down to 1. The 61st tick restores the
        // button and cancels the task, though the activity's Timer itself is only cancelled by the
        // activity.
        if (task.remainingSeconds <= 0) {
            task.activity.getCodeButton.setText(task.activity.getString(StringIds.get_check_code));
            task.activity.getCodeButton.setEnabled(true);
            task.cancel();
        } else {
            task.activity.getCodeButton.setText(task.remainingSeconds
                    + task.activity.getString(StringIds.second_left));
            task.activity.getCodeButton.setEnabled(false);
            task.remainingSeconds--;
        }
    }
}
