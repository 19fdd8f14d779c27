/*
 * Runs one countdown step on the UI thread. It reads and decrements the counter held by its
 * ResetPwdCountdownTask, and either shows the remaining seconds with the get-code button disabled
 * or restores the button once the counter hits zero.
 */
package com.quasaro.user.login;

import java.util.TimerTask;

import unnamed.AppResources;
import unnamed.ResourceIds2;

/**
 * Updates the get-code button on the UI thread for one countdown step.
 */
public class CountdownTick extends TimerTask {
    public final ResetPwdCountdownTask task;

    public CountdownTick(ResetPwdCountdownTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        // Counting down from 60, ticks show 60 down to 1, so the 61st tick re-enables the button
        // and cancels the task.
        if (task.remainingSeconds <= 0) {
            task.activity.getCodeText.setText(task.activity.getString(ResourceIds2.StringIds.get_check_code));
            task.activity.getCodeText.setTextColor(task.activity.getResources().getColor(AppResources.ColorRes.login_code_text_color));
            task.activity.getCodeText.setEnabled(true);
            task.cancel();
        } else {
            task.activity.getCodeText.setText("(" + task.remainingSeconds + ") 重新获取");
            task.activity.getCodeText.setTextColor(task.activity.getResources().getColor(AppResources.ColorRes.login_code_load_text_color));
            task.activity.getCodeText.setEnabled(false);
            task.remainingSeconds--;
        }
    }
}
