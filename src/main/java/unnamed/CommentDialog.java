/*
 * A bottom dialog for writing a job comment. It shows a live character count and closes on cancel.
 * On send, it posts the trimmed text as a CommentJobEvent to the default EventBus for subscribers
 * to handle.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;

import com.quasaro.position.bean.CommentJobEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * The bottom dialog where a job comment is written; "send" posts CommentJobEvent with the text.
 */
public class CommentDialog extends Dialog {

    public CommentDialog(Activity activity) {
        super(activity);
        // Window features must be requested before setContentView, or Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(ResourceIds.Layout2.activity_comment_dialog);
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            // Pinned to the bottom at full width, with the height following the content.
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        EditText edit = findViewById(ResourceIds.Id.et_content);
        TextView residue = findViewById(ResourceIds.Id.tv_residue);
        edit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Counts untrimmed characters after each edit, e.g. " hi" shows "3/200".
                residue.setText(s.length() + "/200");
            }
        });
        findViewById(ResourceIds.Id.cancelText).setOnClickListener(v -> dismiss());
        findViewById(ResourceIds.Id.surelText).setOnClickListener(v -> {
            String content = edit.getText().toString().trim();
            // Blank or whitespace-only text posts nothing and leaves the dialog open.
            if (!TextUtils.isEmpty(content)) {
                EventBus.getDefault().post(new CommentJobEvent(content));
                dismiss();
            }
        });
    }
}
