/*
 * Runs on the UI thread as one step of the SMS-code countdown, updating the activity's code button
 * from the remainingSeconds shared with its CountdownTask.
 */
package com.quasaro.user.login;

import android.widget.TextView;

import java.util.TimerTask;

import unnamed.ResourceIds2;

public class CountdownTickTask extends TimerTask {
    public final CountdownTask task;

    public CountdownTickTask(CountdownTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        // The period is one second and the count starts at 60, so ticks show (60) down to (1). The
        // 61st tick, about 60 seconds after the first, restores the button and cancels the
        // countdown task so the Timer runs it no more.
        if (task.remainingSeconds <= 0) { // 倒计时结束
            TextView codeText = task.activity.getCodeText;
            if (codeText != null) {
                codeText.setTextColor(
                        task.activity.getResources().getColor(ResourceIds2.color.login_code_text_color));
                task.activity.getCodeText.setText(task.activity.getString(ResourceIds2.string.get_check_code));
                task.activity.getCodeText.setEnabled(true);
            }
            task.cancel();
        } else { // 倒计时中
            TextView codeText = task.activity.getCodeText;
            if (codeText != null) {
                codeText.setTextColor(
                        task.activity.getResources().getColor(ResourceIds2.color.login_code_load_text_color));
                task.activity.getCodeText.setText("(" + task.remainingSeconds + ") 重新获取");
                task.activity.getCodeText.setEnabled(false);
            }
            // The button stays disabled while counting, so it cannot start a second code request
            // before the count ends.
            task.remainingSeconds--;
        }
    }
}
